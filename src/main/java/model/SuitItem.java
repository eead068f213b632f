package model;

/**
 * One cell of the suit grid: the suit's drawable and the view type that sizes its cell.
 */
public class SuitItem {

    private int imageRes;
    private int viewType;

    public SuitItem(int imageRes, int viewType) {
        this.imageRes = imageRes;
        this.viewType = viewType;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getViewType() {
        return viewType;
    }
}
