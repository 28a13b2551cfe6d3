package com.valtaza.poster;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the poster styles from assets.
 */
public class DataProvider {

    /**
     * The styles whose image slot count equals count; none when the file can't be read.
     */
    public static List<PosterStyle> getPosterStyle(int count, Context context) {
        List<PosterStyle> result = new ArrayList<>();
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("poster_style.json"))) {
            for (PosterStyle style : new Gson().fromJson(reader, PosterStyle[].class)) {
                if (style.getSubViewInfo().getImageViewInfo().size() == count) {
                    result.add(style);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
