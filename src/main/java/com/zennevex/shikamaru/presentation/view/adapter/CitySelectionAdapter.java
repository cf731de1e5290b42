/*
 * Lists cities in a RecyclerView with single selection. setCitysCollection stores the list,
 * preselects the city whose name contains the given name, and redraws everything. onBindViewHolder
 * then renders each row as selectable or greyed out according to its status value. Tapping a
 * selectable row moves the check mark from the old row to the new one and notifies the listener.
 */
package com.zennevex.shikamaru.presentation.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.protobuf.SkmrConfig;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class CitySelectionAdapter extends RecyclerView.Adapter<CitySelectionAdapter.UserViewHolder> {

    private List<SkmrConfig.CityInfo> citysCollection;
    private final LayoutInflater layoutInflater;

    private OnItemClickListener onItemClickListener;
    /**
     * -5 means nothing is selected; it never equals a row index, so no row shows the check mark.
     */
    private int selectedPosition = -5;
    /**
     * The row that held the selection before the latest tap, kept so that row can be redrawn
     * without its mark.
     */
    private int lastSeletedPosition = -5;

    @Inject
    CitySelectionAdapter(Context context) {
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.citysCollection = Collections.emptyList();
    }

    @Override
    public int getItemCount() {
        return (this.citysCollection != null) ? this.citysCollection.size() : 0;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = this.layoutInflater.inflate(R.layout.item_city_select, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {
        final SkmrConfig.CityInfo citySelectModel = this.citysCollection.get(position);
        holder.tvCityNameView.setText(citySelectModel.getName());
        // Status value 0 is selectable. Any other value gets the grey color, the unselectable
        // label and no click handling.
        if (citySelectModel.getStatusValue() == 0) {
            // Restores the color captured when the holder was created, because a recycled holder
            // may still carry the grey color from another row.
            holder.tvCityNameView.setTextColor(holder.defaultNameColors);
            holder.tvCityUnselectView.setVisibility(View.GONE);
            holder.ivCitySelectView.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
            holder.tvCityNameView.setSelected(position == selectedPosition);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old row is remembered before it is overwritten, so both rows are rebound
                    // and the mark moves. The position used is the one captured at bind time.
                    lastSeletedPosition = selectedPosition;
                    selectedPosition = position;
                    notifyItemChanged(selectedPosition);
                    notifyItemChanged(lastSeletedPosition);

                    if (onItemClickListener != null) {
                        onItemClickListener.onCityItemClicked(citySelectModel);
                    }
                }
            });
        } else {
            holder.tvCityNameView.setTextColor(holder.tvCityNameView.getResources().getColor(R.color.color_662D3242));
            holder.ivCitySelectView.setVisibility(View.GONE);
            holder.tvCityUnselectView.setVisibility(View.VISIBLE);
            // Clears any listener left over from an earlier binding of this recycled holder.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Resets the selection before the lookup so that no old index carries over into the new list.
     */
    public void setCitysCollection(List<SkmrConfig.CityInfo> citysCollection, String cityName) {
        selectedPosition = -5;
        lastSeletedPosition = -5;
        this.validateCitysCollection(citysCollection);
        this.citysCollection = citysCollection;
        selectCurrenetCity(cityName);
        this.notifyDataSetChanged();
    }

    private void selectCurrenetCity(String cityName) {
        for (int i = 0; i < this.citysCollection.size(); i++) {
            // This is a substring match with no break, so the last match wins. For example,
            // cityName "an" matching rows 1 and 4 sets selectedPosition to 4. An empty or null
            // name selects nothing.
            if(!TextUtils.isEmpty(cityName) && this.citysCollection.get(i).getName().contains(cityName)) {
                this.selectedPosition = i;
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_city_name)
        TextView tvCityNameView;
        @BindView(R.id.iv_item_selected)
        ImageView ivCitySelectView;
        @BindView(R.id.tv_item_unseleted)
        TextView tvCityUnselectView;
        ColorStateList defaultNameColors;

        UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captured once per holder, before any grey color is applied, so selectable rows can
            // return to the layout's default color.
            defaultNameColors = tvCityNameView.getTextColors();
        }
    }

    private void validateCitysCollection(Collection<SkmrConfig.CityInfo> citysCollection) {
        if (citysCollection == null) {
            throw new IllegalArgumentException("The list cannot be null");
        }
    }

    public interface OnItemClickListener {
        void onCityItemClicked(SkmrConfig.CityInfo city);
    }
}
