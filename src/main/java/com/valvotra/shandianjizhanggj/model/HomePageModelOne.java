/*
 * Bean for one news category, built with the no-argument constructor and filled through setters.
 * Each field is null until its setter runs, so a getter returns null for any value never set.
 */
package com.valvotra.shandianjizhanggj.model;

/**
 * A news category: id, icon, name and image path.
 */
public class HomePageModelOne {

    private String id;
    private String icon;
    private String name;
    private String path;

    public HomePageModelOne() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
