/*
 * Shows one page of the premium tour. The page index passed in the arguments picks a layout and an
 * illustration. The layout is inflated and bound, and the illustration is loaded into its image
 * view.
 */
package com.cynetor.focus.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;

public class GoPremiumActivity$PremiumFragment extends Fragment {

        @BindView(R.id.illo) protected ImageView illo;
        private int position;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The arguments must hold "position"; the pager adapter sets it when it creates each
            // page, and it is read here so onCreateView can pick the page.
            position = getArguments().getInt("position");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            int layoutId = R.layout.page_block;
            int drawableId = R.drawable.pg_block;

            // Position 0, and any value outside 1 to 6, keeps the block page set above; for
            // example, position 3 selects page_whatsnew with pg_whatsnew.
            switch (position) {
                case 1:
                    layoutId = R.layout.page_sortby;
                    drawableId = R.drawable.pg_sortby;
                    break;
                case 2:
                    layoutId = R.layout.page_filterby;
                    drawableId = R.drawable.pg_filterby;
                    break;
                case 3:
                    layoutId = R.layout.page_whatsnew;
                    drawableId = R.drawable.pg_whatsnew;
                    break;
                case 4:
                    layoutId = R.layout.page_night;
                    drawableId = R.drawable.pg_night;
                    break;
                case 5:
                    layoutId = R.layout.page_minimal;
                    drawableId = R.drawable.pg_minimal;
                    break;
                case 6:
                    layoutId = R.layout.page_application;
                    drawableId = R.drawable.pg_application;
                    break;
            }

            View view = inflater.inflate(layoutId, container, false);
            // Binding fills illo from the inflated layout, so it has to run before Glide loads
            // into it.
            ButterKnife.bind(this, view);

            // Glide loads the drawable asynchronously into illo, using the application context.
            Glide.with(App.context)
                    .load(drawableId)
                    .into(illo);

            return view;
        }
    }
