package com.talratec.Modal;

/**
 * One home menu tile: its name, background colour ("#RRGGBB") and cover drawable.
 */
public class HomeList {
    private String name;
    private String colour;
    private int thumbnail;

    public HomeList(String name, String colour, int thumbnail) {
        this.name = name;
        this.colour = colour;
        this.thumbnail = thumbnail;
    }

    public String getName() {
        return name;
    }

    public String getColour() {
        return colour;
    }

    public int getThumbnail() {
        return thumbnail;
    }
}
