/*
 * Splits one album's media into groups by year and month for a viewer screen, with each group held
 * as an Album and kept in the order its month is first met. loadInBackground runs groupByDate on
 * the album's mediaList. The result is cached in groupedResults, delivered again on the next
 * start, and rebuilt when content changed or nothing is cached. Groups that are replaced or
 * discarded are taken off the event bus.
 */
package com.cynetor.focus.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.utils.AlbumUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TagViewerLoader extends AsyncTaskLoader
{
    private Album album;
    private List groupedResults;

    public TagViewerLoader(Context context, Album album)
    {
        super(context);
        this.album = album;
    }

    /**
     * Groups are keyed by the formatted year and month of each item's modification time. The
     * LinkedHashMap keeps keys in first-seen order, and putting the same album again under its key
     * does not move it.
     */
    public List groupByDate(final List<MediaStoreData> pathList)
    {
        LinkedHashMap<String, Album> groups = new LinkedHashMap<>();
        String recents = App.context.getString(R.string.recent);
        for (int i = 0; i < pathList.size(); i++)
        {
            MediaStoreData media = pathList.get(i);
            Long dateModified = media.dateModified;
            // dateModified is in seconds, which is why the current month below is computed from
            // milliseconds divided by 1000.
            final String groupLabel = AlbumUtils.instance.formatYearMonth(dateModified);
            Album album = groups.get(groupLabel);
            if (album == null) {
                album = new Album();
                // For the recents album, the group of the current month is labelled as such.
                album.name = this.album.name.equals(recents) && groupLabel.equals(AlbumUtils.instance.formatYearMonth(System.currentTimeMillis() / 1000)) ? App.context.getString(R.string.current_month) : AlbumUtils.instance.formatMonthLabel(groupLabel);
            }
            album.mediaList.add(media);
            groups.put(groupLabel, album);
        }
        // The groups of an earlier load are replaced, so they leave the event bus.
        if (groupedResults != null) for (Object group : groupedResults) ((Album) group).unregister();
        groupedResults = new ArrayList<>(groups.values());
        return groupedResults;
    }

    @Override
    public void deliverResult(Object obj) {
        deliverGroups((List) obj);
    }

    @Override
    public Object loadInBackground() {
        return loadGroups();
    }

    /**
     * Results are passed on only while the loader is started and not reset.
     */
    public void deliverGroups(List groups)
    {
        if (!isReset() && isStarted())
        {
            super.deliverResult(groups);
        }
    }

    @Override
    protected void onStartLoading()
    {
        if(groupedResults != null)
        {
            deliverGroups(groupedResults);
        }
        // Reloads after a recorded content change or when no groups have been built yet.
        if (takeContentChanged() || groupedResults == null)
        {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading()
    {
        cancelLoad();
    }

    @Override
    protected void onReset()
    {
        super.onReset();
        onStopLoading();
        // The groups are discarded, so they leave the event bus.
        if (groupedResults != null) for (Object group : groupedResults) ((Album) group).unregister();
        groupedResults = null;
    }

    public List loadGroups()
    {
        return groupByDate(album.mediaList);
    }

}
