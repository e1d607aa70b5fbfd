/*
 * Holds three String values that the only constructor sets together and that setters can change
 * later.
 */
package com.talratec.Modal;

public class DashBoardList
{
    String Title;
    String CountNumber;
    String color;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCountNumber() {
        return CountNumber;
    }

    public void setCountNumber(String countNumber) {
        CountNumber = countNumber;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Because this constructor is declared, the class has no no-argument constructor, so every
     * instance must be built with all three values. Null arguments are accepted.
     */
    public DashBoardList(String title, String countNumber, String color)
    {
        Title = title;
        CountNumber = countNumber;
        this.color = color;
    }
}
