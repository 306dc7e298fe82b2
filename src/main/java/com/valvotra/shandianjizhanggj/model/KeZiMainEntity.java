package com.valvotra.shandianjizhanggj.model;

/**
 * One entry of the phone catalogue: its id and name.
 */
public class KeZiMainEntity {

    private String ids;
    private String names;

    public KeZiMainEntity() {
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setNames(String names) {
        this.names = names;
    }
}
