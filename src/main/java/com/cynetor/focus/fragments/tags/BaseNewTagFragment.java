/*
 * Screen for creating a tag. onCreate sends non-supporters to the premium screen, and
 * onViewCreated builds a horizontal row of color chips backed by NewTagAdapter. Names are checked
 * by isValidTagName and, through isUniqueName, against existing Realm records. State is shared
 * through statics: fab, adapter and selectedColor, plus the adapter's selectedIndex, fabRef and
 * editRef. A chip click marks its row, colors the name text, reveals the color on the preview
 * button and stores the color resource id in that button's tag, which onSaveInstanceState
 * persists. onDestroyView detaches the adapter, unbinds the views and clears the statics.
 */
package com.cynetor.focus.fragments.tags;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynetor.focus.DefaultTags;
import com.cynetor.focus.R;
import com.cynetor.focus.activities.GoPremiumActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.realm.NewTagRealmObject;
import com.cynetor.focus.utils.AnimUtils;
import com.cynetor.focus.utils.PremiumUtils;
import com.cynetor.focus.utils.ThemeUtils;
import com.cynetor.focus.views.HorizontalTagsListDecoration;

import icepick.Icepick;

import io.codetail.animation.ViewAnimationUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import org.apache.commons.lang3.StringUtils;

public class BaseNewTagFragment extends Fragment {
    /**
     * Static so the adapter's click handler and the reveal animation can reach the host's button;
     * it is cleared in onDestroyView() to avoid holding a dead view.
     */
    public static FloatingActionButton fab;
    // color resources offered by the tag picker
    public static int[] tagColors = new int[]{
            R.color.red_500,
            R.color.pink_500,
            R.color.purple_500,
            R.color.deep_purple_500,
            R.color.indigo_500,
            R.color.blue_500,
            R.color.light_blue_500,
            R.color.cyan_500,
            R.color.teal_500,
            R.color.green_500,
            R.color.light_green_500,
            R.color.lime_500,
            R.color.yellow_500,
            R.color.amber_500,
            R.color.orange_500,
            R.color.deep_orange_500,
            R.color.brown_500,
            R.color.grey_500,
            R.color.blue_grey_500,
    };
    /**
     * A color resource id, not an ARGB value; on a fresh view it is R.color.default_tag_color, and
     * otherwise it is restored from "color_tag".
     */
    public static int selectedColor;
    /**
     * Static so the static ViewHolder click handler can refresh rows; it is null after
     * onDestroyView(), and a click after that throws.
     */
    static NewTagAdapter adapter;
    @BindView(R.id.newTagParent)
    protected View parent;
    @BindView(R.id.iconPreview)
    protected FloatingActionButton preview;
    @BindView(R.id.appList)
    protected RecyclerView recyclerView;
    @BindView(R.id.nameEdit)
    protected TextInputEditText edit;
    /**
     * Must be non-null by the time onDestroyView runs, which calls unbind on it.
     */
    public Unbinder unbinder;

    /**
     * Circular reveal from the button's center lasting 750 ms. The end radius is hypot(w/2, w/2),
     * so a 56 px wide button gives hypot(28, 28), about 39.6.
     */
    private static void animateRevealColor(final FloatingActionButton viewRoot, final int color) {
        // A shift right by one halves the size, so 56 px gives 28.
        int cx = (viewRoot.getWidth() >> 1);
        int cy = (viewRoot.getHeight() >> 1);
        Animator anim = ViewAnimationUtils.createCircularReveal(viewRoot, cx, cy, 0, (float) Math.hypot(viewRoot.getWidth() >> 1, viewRoot.getWidth() >> 1), View.LAYER_TYPE_HARDWARE);
        anim.setInterpolator(AnimUtils.getInterpolator());
        anim.setDuration(750);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The tint is applied at the start so the growing circle already shows the new
                // color.
                viewRoot.setBackgroundTintList(ColorStateList.valueOf(color));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The shared fab may have been cleared by onDestroyView() while the animation ran.
                if (fab != null)
                    fab.setBackgroundTintList(ColorStateList.valueOf(color));
            }
        });

        anim.start();
    }

    /**
     * Exact, case-sensitive match against DefaultTags.names; the loop stops at the first hit.
     */
    private boolean isDefaultTag(String tag) {
        boolean isDefault = false;
        for (int i = 0; i < DefaultTags.names.length; i++) {
            if (DefaultTags.names[i].equals(tag)) {
                isDefault = true;
                break;
            }
        }
        return isDefault;
    }

    /**
     * Validates a tag name: it must not be blank, must be at most 15 characters,
     * must not contain path separators and must not match a default tag.
     *
     * @param text the text to validate
     * @return true if name is not empty and passed validation,false if not
     */
    private boolean isValidTagName(String text) {
        // The checks run in order and only the first failing one shows its toast. For example, "my
        // tag" fails on whitespace, a 16-character name fails on length, and "" passes the first
        // three checks and fails as empty. StringUtils returns false for null, so null input
        // reaches text.length() and throws.
        boolean isValid = false;
        if (StringUtils.containsWhitespace(text))
            Toast.makeText(App.context, R.string.tag_error_whitespace, Toast.LENGTH_SHORT).show();
        else if (text.length() > 15)
            Toast.makeText(App.context, R.string.tag_error_long, Toast.LENGTH_SHORT).show();
        else if (text.contains(File.pathSeparator) || text.contains(File.separator)) {
            Toast.makeText(App.context, R.string.tag_error_separator, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(text))
            Toast.makeText(App.context, R.string.tag_error_empty, Toast.LENGTH_SHORT).show();
        else if (isDefaultTag(text))
            Toast.makeText(App.context, R.string.tag_error_default, Toast.LENGTH_SHORT).show();
        else
            isValid = true;
        return isValid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-supporter gets the host activity finished and the premium activity started in its
        // place.
        if (!PremiumUtils.ensureSupporterStatus()) {
            getActivity().finish();
            Intent intent = new Intent(getActivity(), GoPremiumActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
        // With no saved state the default color is used; otherwise selectedColor takes the
        // resource id that onSaveInstanceState stored under "color_tag".
        if (savedInstanceState == null)
            selectedColor = R.color.default_tag_color;
        else
            selectedColor = savedInstanceState.getInt("color_tag");

        int bgColor = ThemeUtils.isDarkTheme() ? ContextCompat.getColor(App.context, R.color.card_background_dark) : ContextCompat.getColor(App.context, R.color.card_background_light);
        parent.setBackgroundColor(bgColor);
        // This is the host activity's button, not one in this fragment's layout; onAnimationEnd
        // tints it through the static field.
        fab = (FloatingActionButton) getActivity().findViewById(R.id.fab);
        // The layout must already supply a LinearLayoutManager, because this cast and
        // setOrientation depend on it.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.addItemDecoration(new HorizontalTagsListDecoration(App.context));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives preview, not the host fab, so chip clicks animate and tag the
        // preview button.
        adapter = new NewTagAdapter(getActivity(), preview, edit);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Converts the first character of the string to title case.
     */
    public String capitalize(String input) {
        // Null and empty input come back unchanged.
        if (input == null || input.length() == 0) {
            return input;
        }
        final char firstChar = input.charAt(0);
        if (Character.isTitleCase(firstChar)) {
            // already capitalized
            return input;
        }

        // Only the first character changes, so "hELLO" becomes "HELLO".
        return new StringBuilder(input.length())
                .append(Character.toTitleCase(firstChar))
                .append(input.substring(1))
                .toString();

    }

    /**
     * A public wrapper around the private check; on failure it shows the same toasts.
     */
    public boolean validateName(String name) {
        return isValidTagName(name);
    }

    /**
     * This checks in the realm database
     * if the given string has a previous copy,this is preventing
     * saving duplicates names in realms.
     *
     * @param name to validate
     * @return true if it passed valid name checking and the name does not exists already
     * in realms,false if not.
     */
    public boolean isUniqueName(String name) {
        // Validation runs first, so an invalid name shows its own toast and skips the Realm query.
        // A stored "name" equal to the input counts as a duplicate.
        boolean isUnique = false;
        if (isValidTagName(name)) {
            if (App.realm.where(NewTagRealmObject.class).equalTo("name", name).findAll().size() > 0) {
                Toast.makeText(App.context, R.string.tag_error_exists, Toast.LENGTH_SHORT).show();
            } else
                isUnique = true;
        }
        return isUnique;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter must be detached before unbind, because unbind sets recyclerView to null.
        recyclerView.setAdapter(null);
        unbinder.unbind();
        fab = null;
        adapter = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the color resource id kept in preview's tag, which onTagClick sets; onViewCreated
        // reads it back into selectedColor.
        outState.putInt("color_tag", (Integer) preview.getTag());
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * One chip per tagColors entry. selectedIndex, fabRef and editRef are static, so a newly built
     * adapter replaces the values of any earlier one.
     */
    public static class NewTagAdapter extends RecyclerView.Adapter<NewTagAdapter.ViewHolder> {
        /**
         * Weak references, so the adapter does not keep the preview button or the text field
         * alive.
         */
        static WeakReference fabRef;
        static WeakReference editRef;
        static int selectedIndex;
        private WeakReference activityRef;
        private WeakReference inflaterRef;

        public NewTagAdapter(Activity activity, FloatingActionButton fab, TextInputEditText editText) {
            this.activityRef = new WeakReference(activity);
            inflaterRef = new WeakReference(LayoutInflater.from((Context) activityRef.get()));
            this.fabRef = new WeakReference(fab);
            this.editRef = new WeakReference(editText);
            // -1 marks no chip as selected, so every row binds unchecked.
            selectedIndex = -1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindTag(holder, position);
        }

        @Override
        public int getItemCount() {
            return tagColors.length;
        }

        public void bindTag(ViewHolder v, int position) {
            // The tint is the resolved color, while the view's tag keeps the resource id that
            // onTagClick reads.
            v.tag.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(App.context, tagColors[position])));
            v.tag.setTag(tagColors[position]);
            // Holders are recycled, so unselected rows must actively drop the check icon and
            // elevation that an earlier binding may have left.
            if (position != selectedIndex) {
                v.tag.setImageDrawable(null);
                ViewCompat.setElevation(v.tag, 0);
            } else {
                v.tag.setImageDrawable(ContextCompat.getDrawable(App.context, R.drawable.ic_done_white_24dp));
                ViewCompat.setElevation(v.tag, App.resources.getDimension(R.dimen.chip_selected_elevation));
            }
        }

        public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is held weakly and taken from the activity given to the constructor.
            return new ViewHolder(((LayoutInflater) inflaterRef.get()).inflate(R.layout.row_tag_picker, parent, false));
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.clickable)
            protected FloatingActionButton tag;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.clickable)
            protected void onTagClick(FloatingActionButton v) {
                // Both the old and the new position are refreshed: with selection 2 and a click on
                // 5, row 2 rebinds without the check and row 5 with it.
                int prev = selectedIndex;
                selectedIndex = getAdapterPosition();
                adapter.notifyItemChanged(prev);
                adapter.notifyItemChanged(selectedIndex);
                // The tag holds a resource id; getColor turns it into the ARGB value used for the
                // text and the reveal.
                int color = ContextCompat.getColor(App.context, (int) v.getTag());
                selectedColor = (int) v.getTag();
                ((TextInputEditText) editRef.get()).setTextColor(color);
                // The preview button is revealed in the new color and then tagged with its
                // resource id, which onSaveInstanceState later saves.
                animateRevealColor((FloatingActionButton) fabRef.get(), color);
                ((FloatingActionButton) fabRef.get()).setTag(v.getTag());
            }

        }
    }
}
