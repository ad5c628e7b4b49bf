// Stand-in for the maker's ru.calmebex.widget library: a widget's place in pixels.
package ru.calmebex.widget.geometry;

public class Rectangle {

    private final int left;
    private final int top;
    private final int width;

    public Rectangle(int left, int top, int width) {
        this.left = left;
        this.top = top;
        this.width = width;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }
}
