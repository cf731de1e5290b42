package com.zennevex.shikamaru.presentation.model;

/**
 * One row of the filter panel: a group head (item type 1) or an option of that group (item type
 * 2). Option type numbers the group the row belongs to.
 * <p>
 * Two models are equal when config type, name and value are equal: the rows rebuilt from a search
 * request carry neither item type nor option type and must still find their row in the panel.
 */
public class ScreenConfigModel {

    /**
     * Choose type of the group: 1 single choice, 2 multi choice.
     */
    private int configType;

    private String name;

    private String value;

    private String prefix;

    private String suffix;

    /**
     * 1 head, 2 option.
     */
    private int itemType;

    /**
     * Group number, shared by a head and its options.
     */
    private int optionType;

    public int getConfigType() {
        return configType;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getOptionType() {
        return optionType;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScreenConfigModel)) {
            return false;
        }
        ScreenConfigModel other = (ScreenConfigModel) o;
        return configType == other.configType
                && equalsText(name, other.name)
                && equalsText(value, other.value);
    }

    @Override
    public int hashCode() {
        int result = configType;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    private static boolean equalsText(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
