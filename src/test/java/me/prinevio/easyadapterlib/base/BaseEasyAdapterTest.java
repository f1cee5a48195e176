package me.prinevio.easyadapterlib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import b10.ItemModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The adapter builds each holder from the class and layout its view type maps to, binds the item's
 * data into it and passes the holder's events on; a type with no holder gets none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseEasyAdapterTest {
    static final int TEXT = 1;

    public static class TextHolder extends BaseEasyViewHolder<String> {
        TextView text;

        public TextHolder(Context context, View view, RecyclerView recyclerView) {
            super(context, view, recyclerView);
        }

        @Override
        public void inflate() {
            text = mItemView.findViewById(android.R.id.text1);
        }

        @Override
        public void refresh(ItemModel<String> data) {
            text.setText(data.getData());
        }
    }

    static class TextAdapter extends BaseEasyAdapter<TextHolder, String> {
        TextAdapter(Context context) {
            super(context, new ArrayList<>(Arrays.asList(new ItemModel<>(TEXT, "Pix"), new ItemModel<>(7, "card"))));
        }

        @Override
        protected SparseArray<Class<TextHolder>> getViewHolders() {
            SparseArray<Class<TextHolder>> holders = new SparseArray<>();
            holders.put(TEXT, TextHolder.class);
            return holders;
        }

        @Override
        protected SparseArray<Integer> getViewHolderLayoutIds() {
            SparseArray<Integer> layouts = new SparseArray<>();
            layouts.put(TEXT, android.R.layout.simple_list_item_1);
            layouts.put(7, 0);
            return layouts;
        }
    }

    @Test
    public void holdersAreBuiltFromTheirTypeAndBindTheirItem() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        TextAdapter adapter = new TextAdapter(context);
        Object[] seen = new Object[2];
        adapter.mItemEventListener = (event, view, position, obj) -> {
            seen[0] = event;
            seen[1] = position;
            return false;
        };

        TextHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Pix", holder.text.getText().toString());
        assertEquals("Pix", adapter.getItemDataModel(0));

        // the holder's events reach the adapter's listener
        assertFalse(adapter.onEventNotify("select", holder.text, 0));
        assertEquals("select", seen[0]);
        assertEquals(0, seen[1]);

        // type 7 has no holder class: no holder is built
        assertNull(adapter.onCreateViewHolder(list, adapter.getItemViewType(1)));
    }
}
