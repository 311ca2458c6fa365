/*
 * Shows a home screen of six image tiles and a language spinner, and opens WAPActivity with a web
 * address for whichever tile is tapped. The chosen language index is stored in SharedPreferences,
 * read back in onCreate, and then drives two things: which set of tile images is shown and which
 * culture code is added to the address. The whole flow lives in onCreate, which must bind the
 * views through setupvariable before handleMenuImage or any listener uses them.
 */
package com.garrolia.wap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolia.in.BuildConfig;
import com.garrolia.in.R;
import com.garrolia.in.WAPActivity;

public class HomeActivity extends Activity {
    public static String packageName = "";
    public static String domainName = "";
    private static String PREF_NAME = "MyPref";
    /**
     * The stored value is a position in langauges and cultureCode, where 0 is English and 1 is
     * Arabic.
     */
    private static String KEY_LANG = "pref_langauge";
    Context context;
    ImageView ivFlight,
    ivHotel, ivHolidayPackage, ivFlightTracker,
    ivweather, ivContact;
    Spinner spnLanguage;
    int[] menuText = { R.string.flight,R.string.hotel, R.string.payment,
            R.string.my_ticket, R.string.instagram, R.string.my_bookings
          };
    /**
     * langauges and cultureCode are parallel arrays, because the spinner position picks a display
     * name here and indexes cultureCode in handleClick, so both must keep the same order and
     * length.
     */
    String[] langauges = {"English", "العربية"};
    String[] cultureCode = {"en-US", "ar-SA"};
    RelativeLayout rlSpinner;
    private Context mContext;

    SharedPreferences sharedPref;
    SharedPreferences.Editor edit;
    /**
     * Current language position, shared by the spinner listener, handleMenuImage and handleClick.
     */
    int selectedIndex;
    /**
     * onCreate replaces this array, and its order must match the indices 0 to 5 that the tile
     * listeners pass to handleClick.
     */
    public String[] urls = new String[6];
    /**
     * Sent as the os query parameter in every address.
     */
    int os=1;
    String versionName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Each address is domainName followed directly by a page name with no separator inserted,
        // so this resource has to supply any trailing slash itself.
        domainName = getResources().getString(R.string.domain_name_live);
        packageName = getResources().getString(R.string.package_name_live);
        versionName=BuildConfig.VERSION_NAME;
        // For the flight tile this yields domainName + "FlightSearch.aspx?siteName=" + packageName
        // + "&version=1.2&os=1", with 1.2 taken from BuildConfig.VERSION_NAME.
        urls = new String[] {
                domainName+"FlightSearch.aspx?siteName="+packageName+"&version="+versionName+"&os="+os,
                domainName+"HotelSearch.aspx?siteName="+packageName+"&version="+versionName+"&os="+os,
                domainName+"PackageSearch.aspx?siteName="+packageName+"&version="+versionName+"&os="+os,
                domainName+"FlightTracker.aspx?siteName="+packageName+"&version="+versionName+"&os="+os,
                domainName+"WeatherSearch.aspx?siteName="+packageName+"&version="+versionName+"&os="+os,
                domainName+"ContactUs.aspx?siteName="+packageName+"&version="+versionName+"&os="+os };
        sharedPref = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        edit = sharedPref.edit();
        // The image and spinner fields stay null until this call, so it has to run before
        // handleMenuImage and the listener setup below.
        setupvariable();
        // With nothing stored yet, this falls back to 0, which is English.
        selectedIndex = sharedPref.getInt(KEY_LANG, 0);
        handleMenuImage(selectedIndex);


        // Both overrides inflate rows through super.getView, so dropdown rows use spinner_item as
        // well. Dropdown text is black, while the closed spinner uses the color resource.
        ArrayAdapter<String> spnLanguageAdaptor = new ArrayAdapter<String>(
                getApplicationContext(), R.layout.spinner_item,
                langauges){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v.findViewById(R.id.text1)).setTextColor(Color.BLACK);
                return v;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView text = v.findViewById(R.id.text1);

                int textColor = getResources().getColor(R.color.spinner_text_color_rafal);
                text.setTextColor(textColor);
                return v;
            }
        };
        spnLanguage.setAdapter(spnLanguageAdaptor);
        spnLanguage.setSelection(selectedIndex);

        // Tapping anywhere in the surrounding layout opens the spinner, which makes the whole area
        // act as the touch target.
        rlSpinner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                spnLanguage.performClick();
            }
        });
        spnLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                 // commit writes the choice synchronously before the tile images are switched to
                 // the matching language.
                 selectedIndex = position;
                edit.putInt(KEY_LANG, selectedIndex);
                edit.commit();
                handleMenuImage(selectedIndex);

            }
        });
        // Each tile passes its fixed position in urls.
        ivFlight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

              handleClick(0);

            }
        });
        ivHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(1);
            }
        });
        ivHolidayPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(2);
            }
        });
        ivFlightTracker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(3);
            }
        });
        ivweather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(4);
            }
        });
        ivContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(5);
            }
        });

    }
    private void setupvariable(){
        ivFlight = findViewById(R.id.ivFlight);
        ivHotel = findViewById(R.id.ivHotel);
        ivHolidayPackage = findViewById(R.id.ivHolidayPackage);
        ivFlightTracker = findViewById(R.id.ivFlightTracker);
        ivweather = findViewById(R.id.ivweather);
        ivContact = findViewById(R.id.ivContact);
        spnLanguage = findViewById(R.id.spnLanguage);
        rlSpinner = findViewById(R.id.rlSpinner);

    }
    /**
     * Any value other than 0 or 1 still updates selectedIndex but leaves the current images
     * unchanged.
     */
    void handleMenuImage(int lang){
        selectedIndex=lang;
        if(lang==0){
            ivFlight.setImageResource(R.drawable.flights);
            ivHotel.setImageResource(R.drawable.hotel);
            ivHolidayPackage.setImageResource(R.drawable.holidays);
            ivFlightTracker.setImageResource(R.drawable.flight_tracker);
            ivweather.setImageResource(R.drawable.weather);
            ivContact.setImageResource(R.drawable.contact_us);

        }else if(lang==1){

            ivFlight.setImageResource(R.drawable.flights_ar);
            ivHotel.setImageResource(R.drawable.hotel_ar);
            ivHolidayPackage.setImageResource(R.drawable.holidays_ar);
            ivFlightTracker.setImageResource(R.drawable.flight_tracker_ar);
            ivweather.setImageResource(R.drawable.weather_ar);
            ivContact.setImageResource(R.drawable.contact_us_ar);
        }

    }
    /**
     * A blank or whitespace-only entry shows a coming-soon toast instead of opening a page.
     * Otherwise the culture code is appended, so selectedIndex 1 adds "&cultureCode=ar-SA", and
     * selectedIndex must be a valid position in cultureCode.
     */
    private void handleClick(int position){
        if (urls[position].trim().equals("")) {
            Toast.makeText(getApplicationContext(), R.string.coming_soon,
                    Toast.LENGTH_SHORT).show();
        } else {
            // WAPActivity receives the full address as the "url" extra.
            Intent i = new Intent(HomeActivity.this,
                    WAPActivity.class);
            i.putExtra("url",
                    urls[position] +"&cultureCode="+cultureCode[selectedIndex]);
            startActivity(i);

        }
    }
}
