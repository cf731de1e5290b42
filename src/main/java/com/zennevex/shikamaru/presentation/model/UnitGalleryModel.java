/*
 * Titled gallery holding a list of items, each pairing a data value with an integer position;
 * every setter returns this for chaining.
 */
package com.zennevex.shikamaru.presentation.model;

import java.util.List;

public class UnitGalleryModel<D> {

    private String title;

    /**
     * Stored as given rather than copied, and null until setItem runs.
     */
    private List<UnitGalleryItem<D>> item;

    public String getTitle() {
        return title;
    }

    public UnitGalleryModel<D> setTitle(String title) {
        this.title = title;
        return this;
    }

    public List<UnitGalleryItem<D>> getItem() {
        return item;
    }

    public UnitGalleryModel<D> setItem(List<UnitGalleryItem<D>> item) {
        this.item = item;
        return this;
    }

    /**
     * Static, so items can be built without a gallery instance; position defaults to zero.
     */
    public static class UnitGalleryItem<D> {

        private D data;

        private int position;

        public D getData() {
            return data;
        }

        public UnitGalleryItem<D> setData(D data) {
            this.data = data;
            return this;
        }

        public int getPosition() {
            return position;
        }

        public UnitGalleryItem<D> setPosition(int position) {
            this.position = position;
            return this;
        }
    }
}
