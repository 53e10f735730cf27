package pager;

import android.content.Context;
import android.view.View;

/**
 * TabPagerAdapter under the name WealthRankingListActivity uses: addTab adds a page with its tab
 * title.
 */
public class TabPageBinder extends TabPagerAdapter {

    public TabPageBinder(Context context) {
        super(context);
    }

    public void addTab(View page, String title) {
        addPage(page, title);
    }
}
