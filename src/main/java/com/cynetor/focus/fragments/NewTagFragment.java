/*
 * Lets the user create, edit or delete a tag, made of a name typed into an EditText and a color
 * picked from a horizontal RecyclerView palette. A Tag passed in the arguments selects edit mode;
 * without one the fragment creates a new tag, and the host activity picks between two creation
 * layouts. The palette adapter, the preview button and the save handler share the chosen color
 * through the preview's view tag and the colorTag field, both holding a color resource id, and
 * Icepick carries colorTag and tag across recreation. Saving validates the name, writes Realm in
 * one transaction, updates the tag's on/off preference, posts bus events and closes; deleting
 * removes the Realm rows and the preference and starts a background metadata cleanup.
 */
package com.cynetor.focus.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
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
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.focus.DefaultTags;
import com.cynetor.focus.R;
import com.cynetor.focus.Tag;
import com.cynetor.focus.activities.EditTagDialogActivity;
import com.cynetor.focus.activities.GoPremiumActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.NewTag;
import com.cynetor.focus.realm.NewTagRealmObject;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.services.metadata.RemoveTagFromAll;
import com.cynetor.focus.tinybus.RefreshAlbums;
import com.cynetor.focus.tinybus.RefreshDrawer;
import com.cynetor.focus.utils.MetadataUtils;
import com.cynetor.focus.utils.PremiumUtils;
import com.cynetor.focus.utils.ThemeUtils;

import icepick.Icepick;
import icepick.State;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class NewTagFragment extends Fragment {

    @BindView(R.id.new_tag_parent_layout) protected View newTagParentLayout;
    @BindView(R.id.recycler_view) protected RecyclerView recyclerView;
    @BindView(R.id.preview) protected FloatingActionButton preview;
    @BindView(R.id.edit) protected EditText edit;
    /**
     * Holds a color resource id from tagColors or default_tag_color, never a resolved ARGB value;
     * Icepick saves and restores it.
     */
    @State protected int colorTag;
    /**
     * Null in create mode; read once from the arguments in onCreate and restored by Icepick after
     * recreation.
     */
    @State protected Tag tag;
    /**
     * Adapter positions index this array directly, so its order is the on-screen order of the 19
     * swatches.
     */
    int tagColors[] = {R.color.red_500, R.color.pink_500, R.color.purple_500, R.color.deep_purple_500,
            R.color.indigo_500, R.color.blue_500, R.color.light_blue_500, R.color.cyan_500, R.color.teal_500,
            R.color.green_500, R.color.light_green_500, R.color.lime_500, R.color.yellow_500, R.color.amber_500,
            R.color.orange_500, R.color.deep_orange_500, R.color.brown_500, R.color.grey_500, R.color.blue_grey_500};

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on onCreate, which runs first, having already read tag from the arguments.
        int layout = tag != null ? R.layout.fragment_new_tag_edit : getActivity().getClass() == EditTagDialogActivity.class ?
                R.layout.fragment_new_tag_dialog : R.layout.fragment_new_tag_panel;
        View v = inflater.inflate(layout, container, false);
        ButterKnife.bind(this, v);
        // Runs after binding so restored fields are in place before the code below reads colorTag
        // and tag; with a null bundle nothing is restored.
        Icepick.restoreInstanceState(this, savedInstanceState);

        // Set the correct background.
        int back = ThemeUtils.isDarkTheme() ? ContextCompat.getColor(App.context, R.color.dark_background) :
                ContextCompat.getColor(App.context, R.color.light_background);
        newTagParentLayout.setBackgroundColor(back);

        // Set the default color of the FloatingActionButton.
        if (savedInstanceState == null)
            colorTag = R.color.default_tag_color;

        // If the tag is not null, we are in edit mode, so set the corresponding colors.
        if (tag != null) {
            edit.setText(tag.name);
            for (int color : tagColors) {
                // Each palette resource is resolved to ARGB so it can be compared with the ARGB
                // value stored in tag.color.
                int colorRes = ContextCompat.getColor(App.context, color);
                // Matches the stored resolved ARGB value back to a palette resource id; if no
                // palette entry matches, colorTag keeps its previous value, as it does on restore.
                if (savedInstanceState == null && colorRes == tag.color) {
                    colorTag = color;
                    break;
                }
            }
        }

        // Set the correct color to the FloatingActionButton.
        int colorPreviewButton = tag == null || savedInstanceState != null ? ContextCompat.getColor(App.context, colorTag) : tag.color;

        // Set the the color to the circular preview.
        preview.setTag(colorTag);
        // The preview's view tag, set just above, carries the resource id that the adapter uses to
        // mark the selected swatch and that onSaveClick resolves into the stored color. On first
        // edit the tint is tag.color itself, so a stored color outside the palette still shows.
        preview.setBackgroundTintList(ColorStateList.valueOf(colorPreviewButton));

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The layout manager comes from the inflated layout; only its orientation is changed here,
        // turning the palette into a horizontal strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.addItemDecoration(new HorizontalMarginDecoration(App.context));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter reads preview.getTag() while binding, which is why the preview tag is set
        // first.
        recyclerView.setAdapter(new NewTagAdapter());
        return v;
    }

    /**
     * When the user lacks premium, the host activity is finished and GoPremiumActivity is started,
     * but execution continues, so the arguments are still read.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If we don't have premium yet, start GoPremiumActivity.
        if (!PremiumUtils.isPremium()) {
            getActivity().finish();
            startActivity(new Intent(getActivity(), GoPremiumActivity.class));
        }

        // Get the tag object from the argument.
        if (getArguments() != null && savedInstanceState == null)
            tag = getArguments().getParcelable("tag");
    }

    /**
     * Title-cases only the first character and keeps the rest unchanged, e.g. "work" becomes
     * "Work" and "wORK" becomes "WORK"; null and empty input are returned as they are.
     */
    public String capitalizeFirst(String string) {
        if (string == null)
            return null;

        int length = string.length();
        if (length == 0)
            return string;

        char chars[] = string.toCharArray();
        char firstChar = chars[0];
        if (!Character.isTitleCase(firstChar))
            chars[0] = Character.toTitleCase(firstChar);
        // Joins the possibly changed first char with the untouched remainder of the original
        // string.
        return new StringBuilder(length).append(chars[0]).append(string.substring(1)).toString();
    }

    /**
     * Saves only when validateTag accepts the capitalized name; otherwise a toast explains why and
     * nothing is written.
     */
    @OnClick(R.id.save) protected void onSaveClick(View v) {
        // Upper case the first character.
        String name = capitalizeFirst(edit.getText().toString());
        if (validateTag(name)) {
            // Save the new tag.
            App.realm.beginTransaction();
            NewTagRealmObject newTagRealmObject;
            if (tag == null)
                // If the tag is null, we are not editing anything.
                newTagRealmObject = App.realm.createObject(NewTagRealmObject.class);
            else {
                // Edit mode finds the existing row by the old name, and below renames every
                // TagRealmObject that carries it, all inside the same transaction.
                newTagRealmObject = App.realm.where(NewTagRealmObject.class).equalTo("name", tag.name).findFirst();
                RealmResults<TagRealmObject> resultSaved = App.realm.where(TagRealmObject.class).equalTo("tag", tag.name).findAll();
                RealmList<TagRealmObject> toRemove = new RealmList<>();
                // Copying the matches into a standalone RealmList gives the loop a fixed snapshot,
                // since renaming changes which objects match the old-name query.
                toRemove.addAll(resultSaved);
                for (TagRealmObject removedTag : toRemove)
                    removedTag.setTag(name);
            }

            // Set the tag name and color.
            newTagRealmObject.setName(name);
            // The view tag holds a resource id; it is resolved to ARGB here, which is the form
            // onCreateView later matches back against the palette.
            newTagRealmObject.setColor(ContextCompat.getColor(App.context, (Integer) preview.getTag()));
            App.realm.commitTransaction();

            // A renamed tag takes its on/off state along from its old name.
            if (tag != null && !tag.name.equals(name))
                App.defaultPreferences.edit().putBoolean(name, App.defaultPreferences.getBoolean(tag.name, true)).remove(tag.name).commit();

            // Set the boolean of the new tag we just created to ON.
            if (!App.defaultPreferences.contains(name))
                App.defaultPreferences.edit().putBoolean(name, true).commit();

            // Hide the keyboard.
            InputMethodManager imm = (InputMethodManager) App.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The clicked save button supplies the window token for hiding the soft keyboard.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            // A brand new tag is announced; an edited one refreshes the drawer and closes.
            if (tag == null && getActivity().getClass() != EditTagDialogActivity.class) {
                App.eventBus.post(new NewTag(name));
                getActivity().getSupportFragmentManager().popBackStack();
            }
            else {
                App.eventBus.post(new RefreshDrawer());
                getActivity().finish();
            }
        }
    }

    /**
     * Reads tag.name throughout, so tag must be non-null whenever this handler fires.
     */
    @Nullable @OnClick(R.id.delete) protected void onUserTagDelete(View v) {
        // Remove all tags reference.
        App.realm.beginTransaction();

        // Remove new tag.
        RealmResults<NewTagRealmObject> newTag = App.realm.where(NewTagRealmObject.class).equalTo("name", tag.name).findAll();
        RealmList<NewTagRealmObject> toRemoveNewTag = new RealmList<>();
        // Copied into a standalone list so deleting objects does not alter the collection being
        // iterated.
        toRemoveNewTag.addAll(newTag);
        for (NewTagRealmObject removedNewTag : toRemoveNewTag)
            removedNewTag.deleteFromRealm();

        // Remove every entry carrying this tag.
        RealmResults<TagRealmObject> tagRealmObj = App.realm.where(TagRealmObject.class).equalTo("tag", tag.name).findAll();
        RealmList<TagRealmObject> toRemove = new RealmList<>();
        toRemove.addAll(tagRealmObj);
        for (TagRealmObject removedTag : toRemove)
            removedTag.deleteFromRealm();
        App.realm.commitTransaction();

        // We can finally remove the tag boolean too.
        App.defaultPreferences.edit().remove(tag.name).commit();

        // Clear the tag from the metadata in the background.
        MetadataUtils.startTagService(RemoveTagFromAll.class, null, tag.name);

        // Refresh the drawer and the albums.
        App.eventBus.post(new RefreshDrawer());
        App.eventBus.post(new RefreshAlbums(true));

        getActivity().finish();
    }

    @Nullable @OnClick(R.id.cancel) protected void onCancel(View v) {
        getActivity().finish();
    }

    /**
     * Adds the same padding_2 pixel margin on all four sides of every swatch, so neighbouring
     * swatches end up two margins apart.
     */
    public static class HorizontalMarginDecoration extends RecyclerView.ItemDecoration {

        private int margin;

        public HorizontalMarginDecoration(Context context) {
            margin = context.getResources().getDimensionPixelSize(R.dimen.padding_2);
        }

        @Override
        public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
            outRect.set(margin, margin, margin, margin);
        }
    }

    public class NewTagAdapter extends RecyclerView.Adapter<NewTagAdapter.ViewHolder> {

        /**
         * The holder currently showing the check mark, kept so a later click can clear it before
         * marking the new one.
         */
        ViewHolder selectedHolder;

        @Override public NewTagAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.row_tag_color, parent, false));
        }

        @Override public void onBindViewHolder(NewTagAdapter.ViewHolder holder, int position) {
            holder.tag.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(App.context, tagColors[position])));
            holder.tag.setTag(tagColors[position]);
            // Compares resource ids, not colors. Holders are recycled, so unselected rows must
            // explicitly drop the check mark and elevation a previous binding may have left.
            if ((int) preview.getTag() != tagColors[position]) {
                holder.tag.setImageDrawable(null);
                ViewCompat.setElevation(holder.tag, 0);
            }
            else {
                selectedHolder = holder;
                selectedHolder.tag.setImageDrawable(ContextCompat.getDrawable(App.context, R.drawable.ic_done_white_24dp));
                ViewCompat.setElevation(selectedHolder.tag, App.resources.getDimension(R.dimen.padding_1));
            }
        }

        @Override public int getItemCount() {
            return tagColors.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tag) FloatingActionButton tag;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Clears the old selection, records the new resource id in colorTag and the preview
             * tag, recolors the name text, animates the preview and marks this swatch.
             */
            @OnClick(R.id.tag) protected void onTagClick(FloatingActionButton tag) {
                // Reset the previous shown drawable and elevation.
                if (selectedHolder != null) {
                    selectedHolder.tag.setImageDrawable(null);
                    ViewCompat.setElevation(selectedHolder.tag, 0);
                }

                // Obtain color reference and set it as the text color of the tag name ``EditText``.
                int color = ContextCompat.getColor(App.context, (int) tag.getTag());
                colorTag = (int) tag.getTag();
                edit.setTextColor(color);

                // Animate preview tag color.
                animateButtonReveal(preview, color);

                // Set the color tag to the circular preview.
                preview.setTag(tag.getTag());

                // Show the new drawable and elevation.
                tag.setImageDrawable(ContextCompat.getDrawable(App.context, R.drawable.ic_done_white_24dp));
                ViewCompat.setElevation(tag, App.resources.getDimension(R.dimen.padding_1));

                // Update the selected holder.
                selectedHolder = this;
            }
        }
    }

    /**
     * Checks run in order and only the first failure shows a toast; the result is true only when
     * every check passes. For example, "ab cd" fails on whitespace before length is checked, and a
     * 16-character name fails the length limit of 15.
     */
    private boolean validateTag(String tag) {
        boolean isValid = false;

        if (StringUtils.containsWhitespace(tag))
            Toast.makeText(App.context, R.string.no_whitespace_tag, Toast.LENGTH_SHORT).show();

        else if (tag.length() > 15)
            Toast.makeText(App.context, R.string.toast_tag_too_long, Toast.LENGTH_SHORT).show();

        else if (tag.contains(File.pathSeparator) || tag.contains(File.separator))
            Toast.makeText(App.context, R.string.no_backslash, Toast.LENGTH_SHORT).show();

        else if (TextUtils.isEmpty(tag))
            Toast.makeText(App.context, R.string.toast_tag_error, Toast.LENGTH_SHORT).show();

        // Verify that the proposed tag name doesn't already exist or that is not already a default tag.
        // An edited tag may keep its own name.
        else if ((this.tag == null || !tag.equals(this.tag.name)) && App.realm.where(NewTagRealmObject.class).equalTo("name", tag).findAll().size() > 0)
            Toast.makeText(App.context, R.string.error_tag_exists, Toast.LENGTH_SHORT).show();

        else if (isDefaultTag(tag))
            Toast.makeText(App.context, R.string.default_tag_exist, Toast.LENGTH_SHORT).show();

        else isValid = true;

        return isValid;
    }

    /**
     * Exact, case-sensitive match against each name in DefaultTags.names.
     */
    private boolean isDefaultTag(String proposedTagName) {
        boolean isDefaultTag = false;

        for (String defaultTag : DefaultTags.names) {
            if (defaultTag.equals(proposedTagName)) {
                isDefaultTag = true;
                break;
            }
        }
        return isDefaultTag;
    }

    private void animateButtonReveal(FloatingActionButton preview, int tintColor) {
        // The reveal is centered on the preview's bottom-right corner and grows from radius 0 to
        // twice the height over 500 ms with ease-in-out timing.
        SupportAnimator animator = ViewAnimationUtils.createCircularReveal(preview, preview.getWidth(), preview.getHeight(), 0,
                preview.getHeight() * 2);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(500);

        animator.addListener(new SupportAnimator.SimpleAnimatorListener() {
            @Override public void onAnimationEnd() {
                // The new tint is applied only in onAnimationEnd, once the reveal has finished.
                preview.setBackgroundTintList(ColorStateList.valueOf(tintColor));
            }
        });

        animator.start();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists colorTag and tag, which onCreateView restores through Icepick.
        Icepick.saveInstanceState(this, outState);
    }
}
