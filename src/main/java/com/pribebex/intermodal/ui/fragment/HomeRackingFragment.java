/*
 * Pairs a ViewPager of ranking pages with four labels. initView finds them and makes each label
 * jump to its page. lazyLoad attaches the pager adapter and a page listener. selectLabel marks the
 * label at the current position.
 */
package com.pribebex.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.adapter.pager.HomeRankingChildPagerAdapter;
import com.pribebex.intermodal.base.BaseFragment;

/**
 * The classify tab's rankings: 热门, 新游, 推荐, 下载 pages (types 1-4); the labels follow the page
 * and a tapped label shows its page.
 */
public class HomeRackingFragment extends BaseFragment {
    private ViewPager rankingPager;
    private TextView[] labels;

    @Override
    protected int setContentView() {
        return R.layout.fm_home_racking;
    }

    @Override
    protected void initView(View root) {
        rankingPager = root.findViewById(R.id.ranking_pager);
        labels = new TextView[]{root.findViewById(R.id.tv_rank_hot), root.findViewById(R.id.tv_rank_new),
                root.findViewById(R.id.tv_rank_recommend), root.findViewById(R.id.tv_rank_down)};
        for (int i = 0; i < labels.length; i++) {
            // i is copied into a final local so each listener keeps its own index, 0 to 3.
            final int pos = i;
            labels[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rankingPager.setCurrentItem(pos);
                    // Calling selectLabel here does not rely on the page listener, which may not
                    // fire when the tapped page is already showing.
                    selectLabel(pos);
                }
            });
        }
    }

    @Override
    protected void lazyLoad() {
        // A limit of 3 keeps all four ranking pages alive, since from any page the other three are
        // within 3 positions.
        rankingPager.setOffscreenPageLimit(3);
        rankingPager.setAdapter(new HomeRankingChildPagerAdapter(getChildFragmentManager()));
        rankingPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectLabel(position);
            }
        });
        // Marks the label for whatever page the pager shows once the adapter is set.
        selectLabel(rankingPager.getCurrentItem());
    }

    private void selectLabel(int position) {
        for (int i = 0; i < labels.length; i++) {
            labels[i].setSelected(i == position);
            // For example, position 2 gives the third label the lan colour and the other three
            // hei.
            labels[i].setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.lan : R.color.hei));
        }
    }
}
