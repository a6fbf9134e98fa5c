/*
 * Runs the dictionary screen: two text fields search the local table by Hindi or Gondi prefix as
 * the user types, the matches fill a list, and tapping an entry plays its recorded audio from the
 * app's assets. onCreate wires up the list, the adapter and both text watchers. Each keystroke
 * goes through fetchList, which rebuilds the shared word list and the adapter. Taps come back
 * through onWordSelected to playSound, which replaces the single MediaPlayer on each playback.
 */
package com.brimera.gondihindidict;

import android.app.ProgressDialog;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements ListAdapter.WordsAdapterListener {
    private SearchView searchView;
    private ListAdapter mAdapter;
    private ProgressDialog dialog;
    private RecyclerView recyclerView;
    private LinearLayout head;
    private EditText hindiSearch, gondiSearch;
    /**
     * Static, so one player is shared by every instance of this screen; playSound releases it and
     * replaces it on each tap.
     */
    private static MediaPlayer mediaPlayer;
    private DatabaseHelper dbHelper;
    private ArrayList<words> wordList = new ArrayList<>();
    private static final String TAG = MainActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        recyclerView = findViewById(R.id.recycler_view);
        wordList = new ArrayList<>();
        mAdapter = new ListAdapter(MainActivity.this, wordList, this);
        dbHelper = new DatabaseHelper(MainActivity.this);

        head = findViewById(R.id.head_ll);
        // The header row stays hidden until a search with a non-empty string first runs; fetchList
        // then makes it visible, and no shown code hides it again.
        head.setVisibility(View.INVISIBLE);
        hindiSearch = findViewById(R.id.hindiSearch);
        gondiSearch = findViewById(R.id.gondiSearch);
        mediaPlayer = new MediaPlayer();


        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL, 0));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        Utilities.readLocalDb(MainActivity.this);

        hindiSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Language code "0" selects the Hindi column in fetchList; the Gondi field below
                // passes "1".
                fetchList(charSequence.toString(), "0");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        gondiSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                fetchList(charSequence.toString(), "1");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void fetchList(String str, String languageID) {
        // The adapter holds this same list object, so the list is cleared and a fresh adapter is
        // attached to blank the screen before any query; with an empty search string nothing more
        // happens and the list stays empty.
        wordList.clear();
        mAdapter = new ListAdapter(MainActivity.this, wordList, this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        Cursor res=null;
        if (!str.equals("")) {
            dbHelper.isTableExist("HindiGondiDictionary");
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            if (languageID.equals("0"))
                res = db.rawQuery("select * from HindiGondiDictionary where Hindi LIKE ?", new String[]{str + "%"});
            else
                res = db.rawQuery("select * from HindiGondiDictionary where Gondi LIKE ?", new String[]{str + "%"});

            // This also covers a query with no matches: moveToFirst fails, isAfterLast is true for
            // an empty cursor, and the loop body never runs.
            res.moveToFirst();

            while (!res.isAfterLast()) {
                words word = new words();
                word.setHindi(res.getString(res.getColumnIndex("Hindi")));
                word.setGondi(res.getString(res.getColumnIndex("Gondi")));
                // The sound path is relative to the assets folder: Page "12" and FileName "a.mp3"
                // give "Page12/a.mp3", which playSound opens.
                word.setSoundPath("Page"+res.getString(res.getColumnIndex("Page"))+"/"+res.getString(res.getColumnIndex("FileName")));
                wordList.add(word);
                res.moveToNext();
            }

            head.setVisibility(View.VISIBLE);

            res.close();

            // A new adapter over the filled list is attached so that the matching rows appear.
            mAdapter = new ListAdapter(MainActivity.this, wordList, this);
            recyclerView.setAdapter(mAdapter);

            mAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onWordSelected(words word) {
        playSound(word.getSoundPath());
    }

    public void playSound(String soundPath) {
        try {
            // The previous player is stopped if needed and released before a new one is made, so
            // only one clip plays at a time.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();

            AssetFileDescriptor descriptor = getAssets().openFd(soundPath);
            // The start offset and length are passed because an asset descriptor can point into a
            // larger packaged file.
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();

            // prepare runs synchronously on this thread before start.
            mediaPlayer.prepare();
            mediaPlayer.setVolume(1f, 1f);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        } catch (Exception e) {
            // Any failure, such as a missing asset, is logged, and the tap otherwise does nothing.
            Log.d("mplayer", e.toString());

            e.printStackTrace();
        }
    }

}
