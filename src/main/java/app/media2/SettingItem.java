package app.media2;

public final class SettingItem {

    public String key;
    public String value;
    public boolean hasValue = false;

    public SettingItem() {
    }

    /**
     * Only this constructor sets hasValue, even when value is null.
     */
    public SettingItem(String value) {
        this.value = value;
        hasValue = true;
    }
}
