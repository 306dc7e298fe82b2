/*
 * Bean for one news item, built with the no-argument constructor and filled through setters. Each
 * field is null until set, so getTitle, getPath and getDescription return null for an item whose
 * value was never given.
 */
package com.valvotra.shandianjizhanggj.model;

/**
 * A news item: id, title, image, image path and description.
 */
public class HomePageModelTwo {

    private String id;
    private String title;
    private String img;
    private String path;
    private String description;

    public HomePageModelTwo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
