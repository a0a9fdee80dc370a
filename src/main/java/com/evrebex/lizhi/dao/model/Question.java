/*
 * Builds one question from JSON, reading its name and type, and options only when the type is
 * "radio". A JSONException is printed and stops parsing, keeping whatever was read so far.
 */
package com.evrebex.lizhi.dao.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Question {

    /**
     * Set by Questionnaire to the question's position in its array; 0 until then.
     */
    public int index = 0;
    public String name;
    public String type;
    public List<Option> options = new ArrayList<Option>();

    public Question(JSONObject obj) {
        try {
            name = obj.getString("name");
            type = obj.getString("type");

            if ("radio".equals(type)) {
                JSONArray options_array = obj.getJSONArray("option");
                int length = options_array.length();

                if (length == 0) return;

                for (int i = 0; i < length; i++) {
                    JSONObject option_json = options_array.getJSONObject(i);

                    // The fourth argument is true when score is above 0: score 3 gives true and 0
                    // gives false. selected starts false and is overridden only when the option
                    // JSON has a "selected" key.
                    Option option = new Option(option_json.getString("name"),
                            option_json.getInt("score"),
                            false,
                            option_json.getInt("score") > 0);

                    if (option_json.has("selected"))
                        option.selected = option_json.getBoolean("selected");

                    options.add(option);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
