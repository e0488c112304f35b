/*
 * Presents a seven-page swipeable premium tour with a button that opens the premium screen and one
 * that closes this screen. Each page is a PremiumFragment created with its index. As the user
 * drags between pages, the background view for the next page fades in by the scroll offset. The
 * page indicator is attached to the pager only where it is supported, and the status bar is made
 * translucent only where that is supported. Views are filled by Butter Knife right after the
 * content view is set, and the adapter and listener depend on that order.
 */
package com.cynetor.focus.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.focus.R;
import com.cynetor.focus.utils.AndroidUtils;
import com.cynetor.focus.utils.ViewUtils;
import com.cynetor.focus.views.InkPageIndicator;

public class GoPremiumActivity extends AppCompatActivity {

    @BindView(R.id.viewPager) protected ViewPager viewPager;
    @BindView(R.id.pageIndicator) protected InkPageIndicator pageIndicator;

    @BindView(R.id.bg2) protected View bg2;
    @BindView(R.id.bg3) protected View bg3;
    @BindView(R.id.bg4) protected View bg4;
    @BindView(R.id.bg5) protected View bg5;
    @BindView(R.id.bg6) protected View bg6;
    @BindView(R.id.bg7) protected View bg7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_premium);
        // Must follow setContentView so the bound fields exist before the adapter and the scroll
        // listener below use them.
        ButterKnife.bind(this);

        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A new fragment on each call, holding only its index; the state pager adapter
                // asks for pages this way again after it discards them.
                GoPremiumActivity$PremiumFragment premiumFragment = new GoPremiumActivity$PremiumFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                premiumFragment.setArguments(bundle);
                return premiumFragment;
            }

            @Override
            public int getCount() {
                // Seven pages, indices 0 to 6, matching the six backgrounds used for the six
                // transitions between them.
                return 7;
            }
        });
        // Fades in the background of the next page while scrolling
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            private final GoPremiumActivity activity = GoPremiumActivity.this;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // position is the left page of the drag and positionOffset runs from 0 to 1.
                // Dragging halfway from page 0 to page 1 sets bg2 to alpha 0.5. Page 6 has no
                // later page, so it falls to default.
                switch (position) {
                    case 0:
                        activity.bg2.setAlpha(positionOffset);
                        break;
                    case 1:
                        activity.bg3.setAlpha(positionOffset);
                        break;
                    case 2:
                        activity.bg4.setAlpha(positionOffset);
                        break;
                    case 3:
                        activity.bg5.setAlpha(positionOffset);
                        break;
                    case 4:
                        activity.bg6.setAlpha(positionOffset);
                        break;
                    case 5:
                        activity.bg7.setAlpha(positionOffset);
                        break;
                    default:
                        break;
                }
            }
        });

        if (AndroidUtils.supportsPageIndicator()) {
            pageIndicator.setViewPager(viewPager);
        } else {
            // Without the indicator, the pager also keeps only one page alive on each side of the
            // current one.
            ViewUtils.setVisibility(pageIndicator, View.GONE);
            viewPager.setOffscreenPageLimit(1);
        }

        if (AndroidUtils.supportsTranslucentStatus()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.premium)
    protected void onPremiumClick(View view) {
        startActivity(new Intent(this, PremiumActivity.class));
    }

    @OnClick(R.id.no_thanks)
    protected void onNoThanksClick(View view) {
        // Declining only finishes this activity; no choice is stored here.
        finish();
    }
}
