package com.cynetor.focus.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.utils.AndroidUtils;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

import icepick.Icepick;
import icepick.State;

import io.realm.Case;
import io.realm.RealmResults;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.format.DateTimeFormat;

public class SearchActivity extends BaseActivity {
    private static int padding = App.resources.getDimensionPixelSize(R.dimen.bottommargin_long);

    @BindView(R.id.searchbar)
    protected View searchBar;

    @BindView(R.id.searchbar_text)
    protected EditText searchBarText;

    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerView;

    @BindView(R.id.fastscroller)
    protected RecyclerFastScroller fastScroller;

    @State
    protected String query;

    @State
    protected ArrayList items;

    private boolean isValidDate(String date) {
        boolean res;

        try {
            DateTimeFormat.forPattern("dd-MM-yyyy").parseDateTime(date);
            res = true;
        } catch (Exception ignore) {
            res = false;
        }

        return res;
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        Icepick.restoreInstanceState(this, savedInstanceState);

        if (getIntent() != null && getIntent().getExtras() != null) {
            query = getIntent().getStringExtra("query");
            if (query != null) {
                query = query.trim();
            }
        }

        if (query != null) {
            RealmResults<TagRealmObject> categories =
                    App.realm.b(TagRealmObject.class).a(
                            "tag", query, Case.INSENSITIVE).e();

            if (categories.size() > 0) {
                for (int i = 0; i < Albums.getInstance().getAlbums().size(); i++) {

                }
            } else if (StringUtils.b((CharSequence) query, (CharSequence) "since")) {
                String date = query.substring("since".length());

                if (isValidDate(date)) {
                    App.log("since");
                }
            } else if (isValidDate(query)) {
                App.log("valid date");
            } else if (StringUtils.b((CharSequence) query, (CharSequence) "before")) {
                String date = query.substring("before".length());

                if (isValidDate(date)) {
                    App.log("before");
                }
            } else if (StringUtils.a((CharSequence) "small files", (CharSequence) query)) {
                App.log("small files");
            } else if (StringUtils.a((CharSequence) "normal files", (CharSequence) query)) {
                App.log("normal files");
            } else if (StringUtils.a((CharSequence) "big files", (CharSequence) query)) {
                App.log("big files");
            } else if (StringUtils.a((CharSequence) "today", (CharSequence) query)) {
                App.log("today");
            } else if (StringUtils.a((CharSequence) "yesterday", (CharSequence) query)) {
                App.log("yesterday");
            }
        }
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();

        searchBarText.setText(query);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (fastScroller != null && recyclerView != null) {
            fastScroller.a(recyclerView);
        }

        if (AndroidUtils.hasNavigationBar()) {
            int orientation = App.resources.getConfiguration().orientation;

            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                    recyclerView.getPaddingRight() + (orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : App.screenHeight),
                    recyclerView.getPaddingBottom() + (orientation == Configuration.ORIENTATION_PORTRAIT ? App.screenHeight : 0));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Icepick.saveInstanceState(this, outState);
    }

    @OnClick(R.id.searchbar_back)
    public void onSearchBarBack(View view) {
        goBack();
    }
}
