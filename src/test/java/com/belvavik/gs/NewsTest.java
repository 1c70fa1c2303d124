/*
 * Checks one news category's article list and the article it opens. A bare FragmentActivity hosts
 * the fragment so it runs without the app's main screen, and the intent queued by the row tap is
 * then used to build NewsWebActivity.
 */
package com.belvavik.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvavik.gs.news.NewsDetailFragment;
import com.belvavik.gs.news.NewsWebActivity;
import com.interheart.meiwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** News: a category's article list from the server, and one article opened from it. */
public class NewsTest extends AppTestBase {

    @Test
    public void categoryListOpensArticle() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its list exists when it is looked up on the
        // next line; newInstance(1) picks category 1.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, NewsDetailFragment.newInstance(1)).commitNow();
        final RecyclerView list = host.findViewById(R.id.rcy_view);
        waitFor(() -> screenText(list).contains("积分兑换规则更新"));
        // An article from another category must not appear in category 1's list.
        assertTrue(!screenText(list).contains("冬季水果怎么挑"));

        clickRow(list, "春节期间发货安排");
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The tapped article carries aId 101, and the next screen is built from this same intent.
        assertEquals(101, intent.getIntExtra("aId", 0));
        final NewsWebActivity article = Robolectric.buildActivity(NewsWebActivity.class, intent).setup().get();
        final TextView title = article.findViewById(R.id.common_title_text);
        // The title arrives asynchronously, so the test waits until it equals the tapped row's
        // text.
        waitFor(() -> "春节期间发货安排".contentEquals(title.getText()));
    }
}
