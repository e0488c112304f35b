package com.cynetor.focus.multiselection;

import android.os.Parcelable;

import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.MultiSelectedDestroy;

import java.util.HashSet;
import java.util.Set;

/**
 * basic multi selection implementation
 */
public class MultiSelectionController {

	/**
	 * the parent view tag
	 */
	private String tag;

	/**
	 * the selected items
	 */
	private Set selectedItems = new HashSet<>();

	/**
	 * the callbacks instance
	 */
	private Callbacks callbacks;


	/**
	 * constructor
	 *
	 * @param tag the parent view tag
	 */
	public MultiSelectionController(String tag) {
		this.tag = tag;
	}

	/**
	 * get all selected items
	 *
	 * @return the items
	 */
	public Set getSelectedItems() {
		// Returns a copy, so callers can iterate or hold the result while the selection keeps
		// changing, and changes to the copy never reach the controller.
		return new HashSet(selectedItems);
	}

	/**
	 * toggle an item's selection status - also notifies for selection change
	 *
	 * @param item the item
	 */
	public void toggle(Parcelable item, boolean animate) {
		if (selectedItems.contains(item)) {
			selectedItems.remove(item);
		} else {
			selectedItems.add(item);
		}

		// Throws if no callbacks were ever set, since the field starts null and only setCallbacks
		// fills it.
		callbacks.onSelectionChanged(false, animate);
	}

	/**
	 * set the callbacks instance - if it's null then we create an empty one so we don't have to run checks all the time
	 *
	 * @param callbacks the callbacks
	 */
	public void setCallbacks(Callbacks callbacks) {
		this.callbacks = callbacks;

		// A null argument is swapped for a no-op so toggle can call through without a null check.
		if (this.callbacks == null) {
			this.callbacks = new Callbacks() {
				@Override
				public void onSelectionChanged(boolean clearRecursive, boolean animate) {
				}
			};
		}
	}

	/**
	 * check if the item is selected
	 *
	 * @param item the item
	 * @return true if selected
	 */
	public boolean isSelected(Parcelable item) {
		return selectedItems.contains(item);
	}

	/**
	 * get the selected items amount
	 *
	 * @return the selected count
	 */
	public int getSelectedCount() {
		return selectedItems.size();
	}

	/**
	 * tells the callbacks that the selected items changed (their tags, say), so they are shown again
	 *
	 * @param animate whether the change is animated
	 */
	public void setChanged(boolean animate) {
		if (callbacks != null) {
			callbacks.onSelectionChanged(false, animate);
		}
	}

	/**
	 * destroy the controller and the toolbar with it
	 */
	public void destroy() {
		// The copy is posted before clearing, so listeners receive the items that were selected
		// rather than an empty set.
		App.eventBus.post(new MultiSelectedDestroy(getSelectedItems()));
		selectedItems.clear();
		if (callbacks != null) {
			// The count is now 0, so a listener that shows or hides the toolbar hides it with
			// animation.
			callbacks.onSelectionChanged(false, true);
		}
	}

	/**
	 * multi selection callbacks
	 */
	public interface Callbacks {
		void onSelectionChanged(boolean clearRecursive, boolean animate);
	}
}
