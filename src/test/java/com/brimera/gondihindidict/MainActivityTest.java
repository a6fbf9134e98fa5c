package com.brimera.gondihindidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void opensWithToolbarFieldsAndAnEmptyList() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Hindi Gondi Dictionary", toolbar.getTitle());
        assertTrue(activity.findViewById(R.id.hindiSearch).isShown());
        assertTrue(activity.findViewById(R.id.gondiSearch).isShown());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.head_ll).getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
