package model;

/** One image of a house banner, with its size (the one nearest the slot's ratio is shown). */
public class CrossAdImage {
    private String url;
    private int width;
    private int height;

    public String getUrl() { return url; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
