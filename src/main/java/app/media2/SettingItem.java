package app.media2;

public final class SettingItem {

    public String description = "";
    public String title;
    public boolean isSection = false;

    public SettingItem() {
    }

    /**
     * Only this constructor makes a section header, even when title is null.
     */
    public SettingItem(String title) {
        this.title = title;
        isSection = true;
    }
}
