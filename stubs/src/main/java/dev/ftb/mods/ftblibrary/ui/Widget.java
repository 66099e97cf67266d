package dev.ftb.mods.ftblibrary.ui;

/** Stand-in for FTB Library's Widget: a position and a size. */
public class Widget {
    public int posX;
    public int posY;
    public int width;
    public int height;

    public void setPosAndSize(int x, int y, int width, int height) {
        this.posX = x;
        this.posY = y;
        this.width = width;
        this.height = height;
    }
}
