/*
 * Public-field holder for an action's type, content, color and name.
 */
package com.zennevex.shikamaru.presentation.model;

public class ActionType {
    public String type;
    public String content;
    public String color;
    public String name;

    /**
     * Wraps each field in quotes, so a null field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "ActionType{" +
                "type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", color='" + color + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
