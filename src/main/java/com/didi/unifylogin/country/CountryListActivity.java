/*
 * The login SDK's country picker: lists the country rules CountryManager knows (name and calling
 * code); picking one makes it the current country and closes the picker.
 */
package com.didi.unifylogin.country;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;

import java.util.ArrayList;
import java.util.List;

public class CountryListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<CountryListResponse.CountryRule> rules = CountryManager.getInstance().getCountries();
        List<String> names = new ArrayList<>();
        for (CountryListResponse.CountryRule rule : rules) {
            names.add(rule.name + " +" + rule.callingCode);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            CountryManager.getInstance().setCurrentCountry(rules.get(position));
            finish();
        });
        setContentView(list);
    }
}
