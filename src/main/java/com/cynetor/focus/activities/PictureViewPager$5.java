/*
 * Handles the viewer's overflow popup menu; onOverflowClick sets this listener each time it shows
 * the menu. Each menu id maps to one action on the current picture. Delete asks for confirmation,
 * details opens DetailsActivity, and print, set-as and set-wallpaper call back into the activity.
 * The vault and lock entries depend on premium status and passcode state. Every click is reported
 * as handled.
 */
package com.cynetor.focus.activities;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.cynetor.focus.PasscodeImpl;
import com.cynetor.focus.R;
import com.cynetor.focus.activities.passcode.NewPasscodeActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.PasscodeLock;
import com.cynetor.focus.multiselection.MultiSelectionController;
import com.cynetor.focus.multiselection.MultiSelector;
import com.cynetor.focus.utils.PremiumUtils;
import com.cynetor.focus.utils.ThemeUtils;
import com.cynetor.focus.utils.VaultUtils;

final class PictureViewPager$5 implements PopupMenu.OnMenuItemClickListener {

    final PictureViewPager pager;

    PictureViewPager$5(PictureViewPager pager) {
        super();
        this.pager = pager;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.delete:
                // While the passcode lock is active, delete does nothing. The dialog is kept in
                // deleteDialog so that onDestroy can cancel it if it is still showing.
                if (PasscodeImpl.getInstance().isLocked()) {
                    break;
                }

                pager.deleteDialog = new AlertDialog.Builder(pager, ThemeUtils.getDialogTheme())
                        .setTitle(R.string.delete_this_title)
                        .setMessage(App.context.getString(R.string.delete_this_message))
                        .setPositiveButton(R.string.delete, new PictureViewPager$5$1(this))
                        .setNegativeButton(android.R.string.no, null)
                        .show();
                break;
            case R.id.details:
                Intent i = new Intent(pager,
                        DetailsActivity.class);
                i.putExtra("picture", pager.getCurrentPicture());
                pager.startActivity(i);
                break;
            case R.id.print:
                pager.printCurrentPicture();
                break;
            case R.id.setas:
                Uri picture = pager.getCurrentPicture().getMediaStoreData().uri;
                pager.showSetAsChooser(picture);
                break;
            case R.id.unveil_item:
                // Without premium, moving a picture is replaced by a trip to GoPremiumActivity.
                if (!PremiumUtils.isPremium()) {
                    pager.startActivity(new Intent(pager, GoPremiumActivity.class));
                } else {
                    MultiSelectionController selection = MultiSelector.getInstance().selectionController;
                    // moveSelectedToVault works on the global multi-selection, so the current
                    // picture is added to it first. The isSelected check keeps an already selected
                    // picture from being toggled back out.
                    if (!selection.isSelected(pager.getCurrentPicture().getMediaStoreData())) {
                        selection.toggle(pager.getCurrentPicture().getMediaStoreData(), false);
                    }
                    VaultUtils.getInstance().moveSelectedToVault();
                    // The moved picture also leaves this viewer's list, and the pager rebuilds its
                    // pages.
                    pager.picturesAdapter.removeCurrentPicture();
                }
                break;
            case R.id.set_wallpaper:
                Uri wallpaper = pager.getCurrentPicture().getMediaStoreData().uri;
                pager.setAsWallpaper(wallpaper);
                break;
            case R.id.sherlock:
                if (!PremiumUtils.isPremium()) {
                    pager.startActivity(new Intent(pager, GoPremiumActivity.class));
                } else {
                    // A premium user with no passcode creates one first. onNewPasscodeCreated
                    // locks the viewer when a NewPasscodeCreated event arrives.
                    if (!PasscodeImpl.getInstance().hasPasscode()) {
                        Intent sherlockIntent = new Intent(pager, NewPasscodeActivity.class);
                        pager.startActivity(sherlockIntent);
                    } else {
                        App.eventBus.post(new PasscodeLock());
                    }
                }
                break;
        }
        return true;
    }
}
