/*
 * Loads the word puzzle set in one pass: the raw resource is read fully into memory and parsed as
 * UTF-8 JSON. Each puzzle object becomes a PuzzleEntry in file order, and the entries are wrapped
 * with the letter pool in a PuzzleSet.
 */
package loader;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import bradezo.princess.pack.R;
import puzzle.PuzzleEntry;
import puzzle.PuzzleSet;

/**
 * Reads the word puzzles from res/raw/puzzles.json: {"letters": pool, "puzzles": [{"word", "image"}]}.
 */
public abstract class PuzzleLoader {

    public static PuzzleSet load(Context context) throws JSONException, IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the stream even when reading fails.
        try (InputStream in = context.getResources().openRawResource(R.raw.puzzles)) {
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        JSONObject json = new JSONObject(bytes.toString("UTF-8"));
        // A missing key or a value of the wrong type makes getJSONArray or getString throw
        // JSONException; an empty puzzles array gives an empty list.
        JSONArray puzzles = json.getJSONArray("puzzles");
        List<PuzzleEntry> entries = new ArrayList<>();
        for (int i = 0; i < puzzles.length(); i++) {
            JSONObject puzzle = puzzles.getJSONObject(i);
            entries.add(new PuzzleEntry(puzzle.getString("word"), puzzle.getString("image")));
        }
        return new PuzzleSet(entries, json.getString("letters"));
    }
}
