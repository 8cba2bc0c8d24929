/*
 * Binds collect rows, showing a checkbox only in edit mode and recording each row's checked state
 * by position in checkedStates. Each position plays the entry animation once. Every bind also
 * installs a layout transition on the row. updateData replaces the list and the mode and discards
 * all recorded checks.
 */
package com.soltelor.center.adapter;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.entity.CollectBeen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectAdapter extends BaseListAdapter<CollectBeen> {

	/**
	 * Changed only by updateData; false initially, so checkboxes start hidden.
	 */
	private boolean editMode;
	private Animation itemAnimation;
	/**
	 * Position to "still needs animating"; a missing entry or true means play. updateData does not
	 * reset it, so positions already animated stay unanimated after new data.
	 */
	private Map<Integer, Boolean> animatedPositions;
	/**
	 * Public and keyed by row position, so callers can read which rows are checked. The keys refer
	 * to positions in the current list only.
	 */
	public Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
	

	public CollectAdapter(Context context, List<CollectBeen> items) {
		super(context, items);
		itemAnimation = AnimationUtils
				.loadAnimation(context, R.anim.listview_item_anim);
		animatedPositions = new HashMap<Integer, Boolean>();
	}

	public void updateData(List<CollectBeen> list, boolean isEditMode) {
		this.items = list;
		this.editMode = isEditMode;
		// Assigns a new map instead of clearing the old one, so any reference held to the old map
		// keeps its entries.
		checkedStates = new HashMap<Integer, Boolean>();
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		CollectViewHolder holder;
		if (convertView == null) {
			holder = new CollectViewHolder(this);
			convertView = inflater.inflate(R.layout.collect_item, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.selection);
			holder.titleView = (TextView) convertView.findViewById(R.id.spot_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.spot_time);
			convertView.setTag(holder);
		} else {
			holder = (CollectViewHolder) convertView.getTag();
		}
		
		// The listener is replaced on every bind before setChecked below. Restoring a recycled
		// checkbox's state therefore writes into this position's entry, not the previous row's.
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							checkedStates.put(position, true);
						} else {
							checkedStates.put(position, false);
						}
					}
			});
		if (editMode) {
			holder.checkBox.setVisibility(View.VISIBLE);
			// A missing entry counts as unchecked. If a recycled checkbox was checked,
			// setChecked(false) fires the new listener, which stores an explicit false for this
			// position.
			holder.checkBox.setChecked(checkedStates.containsKey(position)
					&& checkedStates.get(position).booleanValue());
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		// Plays once per position; storing false stops the animation from replaying when the row
		// scrolls back into view.
		if (animatedPositions.get(position) == null
				|| animatedPositions.get(position).booleanValue()) {
			convertView.startAnimation(itemAnimation);
			animatedPositions.put(position, false);
		}
		// A fresh transition per bind; only APPEARING animates, scaling scaleX from 0 to 1. The
		// other three animators are null, so those changes happen without animation.
		LayoutTransition transition = new LayoutTransition();
		transition.setAnimator(LayoutTransition.CHANGE_APPEARING, null);
		transition.setAnimator(LayoutTransition.APPEARING,
				ObjectAnimator.ofFloat(this, "scaleX", 0, 1));
		transition.setAnimator(LayoutTransition.DISAPPEARING, null);
		transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
		((ViewGroup) convertView).setLayoutTransition(transition);
		return convertView;
	}


}
