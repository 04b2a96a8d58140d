/*
 * Loads the levels from AppUtil.levels into the static levels list that GameActivity plays from,
 * and shows one row per level with its number and lock state. Whether a row is open is read afresh
 * from the "array_pos" and "finish_one" preferences each time it is drawn, and onResume redraws
 * the rows so progress made in a level shows on return. Tapping an open row stores its index in
 * AppUtil.intSlectedLvl and starts GameActivity, while a tap on a locked row does nothing.
 */
package com.mi.fruit.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class LevelActivity extends AppCompatActivity {

    /** Every level in order; GameActivity plays them from here. */
    public static ArrayList<NotesData> levels = new ArrayList<>();

    private ArrayAdapter<NotesData> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // The list is static and outlives this activity, so without clearing it every visit would
        // append another copy of each level.
        levels.clear();
        for (String[] level : AppUtil.levels(this)) {
            // The file holds answer first, then letter, but the constructor takes letter first, so
            // the fields swap places here.
            levels.add(new NotesData(level[1], level[0]));
        }

        ListView listLevels = findViewById(R.id.listLevels);
        adapter = new ArrayAdapter<NotesData>(this, android.R.layout.simple_list_item_1, levels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                boolean open = isOpen(position);
                // For example, position 1 while locked reads "Level 2 (locked)".
                row.setText("Level " + (position + 1) + (open ? "" : " (locked)"));
                // One background colour marks open rows and another marks locked rows.
                row.setBackgroundColor(open ? 0xFFC8E6C9 : 0xFFBDBDBD);
                return row;
            }
        };
        listLevels.setAdapter(adapter);
        listLevels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isOpen(position)) {
                    // Set before the start so GameActivity finds the chosen index.
                    AppUtil.intSlectedLvl = position;
                    startActivity(new Intent(LevelActivity.this, GameActivity.class));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A level just solved may have opened the next one.
        adapter.notifyDataSetChanged();
    }

    /** A level is open up to the furthest reached, and every level is once a full round is done. */
    private boolean isOpen(int position) {
        // For example, with array_pos 1 and no finish_one, positions 0 and 1 are open and 2 is
        // locked.
        return Utils.getPref(this, "finish_one", false) || position <= Utils.getPref(this, "array_pos", 0);
    }
}
