package model;

/**
 * One app of a catalog: its name, its store URL (ending in "details?id=<package>") and its icon URL.
 */
public class AppEntry {

    private String name;
    private String url;
    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
