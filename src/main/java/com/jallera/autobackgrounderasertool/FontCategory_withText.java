/*
 * Shows a full-screen list of font names, each row drawn in its own typeface, and returns the
 * tapped row to the calling activity. FontAdapter loads the names from the fonts_style string
 * array and, in getView, matches each row position to a font file under assets/fonts.
 * FontSelectListener puts that position in the result intent as "positionValue", sets result code
 * 101 and finishes, so only the position, not the name or file, leaves this screen.
 */
package com.jallera.autobackgrounderasertool;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class FontCategory_withText extends AppCompatActivity {

    TextView categoryTextView ;
    ListView fontListView ;
    FontAdapter fontAdapter ;
    /**
     * Filled by FontAdapter's constructor from the application context, not by onCreate.
     */
    Resources resources ;
    /**
     * Sent back in setResult, not used to start anything.
     */
    int resultCode = 101 ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();


        // Below Jelly Bean the full-screen flag is set before inflation; it is added again after
        // setContentView on every version.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_font_category_with_text);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        fontListView = (ListView)findViewById(R.id.fontsListtext);
        // The adapter gets the application context, but as an inner class it inflates rows with
        // the activity's layout inflater and loads fonts from the activity's assets.
        fontAdapter = new FontAdapter(this.getApplicationContext());
        fontListView.setAdapter(fontAdapter);
        categoryTextView = (TextView)findViewById(R.id.fontCategoryIDtext);

        fontListView.setOnItemClickListener(new FontSelectListener());

    }


    /**
     * Holds one FontItem per name in R.array.fonts_style; the list is filled once in the
     * constructor and this class does not change it afterwards, so getCount equals that array's
     * length.
     */
    class FontAdapter extends BaseAdapter
    {

        ArrayList<FontItem> items = new ArrayList<FontItem>();
        Context context ;

        FontAdapter(Context con)
        {
            context = con ;
            resources = context.getResources();

            final int drawable_array[]={
                    R.drawable.alzer,

                    R.drawable.arialbd,

                    R.drawable.arizonia_dancing,

                    R.drawable.arizoniaregular_0,

                    R.drawable.bernhc,

                    R.drawable.broadw,

                    R.drawable.brushsci,

                    R.drawable.castelar,

                    R.drawable.dancingscript,

                    R.drawable.dancingscriptregular,

                    R.drawable.forte,

                    R.drawable.harangton,

                    R.drawable.magnet,

                    R.drawable.matura_mt,

                    R.drawable.misteral,

                    R.drawable.showg,
                };

            // The array order defines the positions: entry k is shown in the typeface getView
            // assigns to position k, and k is what is returned on tap.
            String stringArray[] = resources.getStringArray(R.array.fonts_style);
            for(String fontname : stringArray)
            {
                items.add(new FontItem(fontname));
            }


        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position itself, which is also the value passed back on selection.
            return position;
        }

        /**
         * Inflates a new row on every call, sets its text to the font name, then picks the
         * typeface by position through separate if tests, at most one of which matches.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v;
            FontItem fontItem = items.get(position);
            // With a null parent the layout parameters declared on single_rowtext's root are not
            // applied, so ListView gives the row default ones.
            v = getLayoutInflater().inflate(R.layout.single_rowtext, null);





            System.out.println(position + " = I value is");
            System.out.println(parent + "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");


            TextView fontTextView = (TextView)v.findViewById(R.id.fontTextappear);

            fontTextView.setText(fontItem.getFontName());

            // Positions 0 to 38 each load one asset; position 39 or more keeps the TextView's own
            // typeface. createFromAsset throws a RuntimeException if the named file is missing, so
            // each path must match an asset exactly, including case and spaces.
            if(position == 0)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/ALGER.TTF"));

            if(position == 1)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/arialbd.ttf"));

            if (position == 2)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf"));

            if(position == 3)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/arizonia_regular_0.ttf"));

            if(position == 4)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/bernhc.TTF"));

            if(position == 5)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/broadw.TTF"));

            if(position == 6)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/brushsci.TTF"));

            if(position == 7)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/castelar.TTF"));

            if(position == 8)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/dancingScript-Regular.otf"));

            if(position == 9)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forte.TTF"));

            if(position == 10)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/harangton.TTF"));

            // Names and files are linked only by position: position 11 loads rage.TTF and 13 loads
            // magnet.TTF, whatever names the string array holds at those places.
            if(position == 11)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/rage.TTF"));

            if (position ==12)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF"));

            if(position == 13)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/magnet.TTF"));


            if(position == 14)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/showg.TTF"));

            if(position == 15)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/BOD_B.TTF"));

            if(position == 16)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/BOD_BI.TTF"));

            if(position == 17)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/BOD_BLAR.TTF"));

            if(position == 18)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/BOD_CB.TTF"));

            if(position == 19)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/BOD_CBI.TTF"));

            if(position == 20)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/BOD_CI.TTF"));

            if(position == 21)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/BOD_CR.TTF"));

            if(position == 22)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/BOD_I.TTF"));

            if(position == 23)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/BOD_R.TTF"));

            if(position == 24)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF"));

            if(position == 25)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf"));

            if(position == 26)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/GIGI.TTF"));

            // Asset paths may contain spaces and symbols, as here; they are passed to
            // createFromAsset unchanged as paths relative to assets.
            if(position == 27)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/Hugs & Kisses xoxo Demo.ttf"));

            if(position == 28)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/Mathlete-Bulky.otf"));

            if(position == 29)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/MTCORSVA.TTF"));

            if(position == 30)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/mtscriptcapitals.ttf"));

            if(position == 31)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/NIAGENG.TTF"));

            if(position == 32)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/SCRIPTBL.TTF"));

            if(position == 33)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/SNAP____.TTF"));

            if(position == 34)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/Sofia-Regular.otf"));

            if(position == 35)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/ufonts.com_matura-mt-script-capitals.ttf"));

            if(position == 36)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/VINERITC.TTF"));

            if(position == 37)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/VIVALDII.TTF"));

            if(position == 38)
            fontTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/VLADIMIR.TTF"));



                // A new Typeface is created from assets on each call, including every time a row
                // scrolls back into view.
                return v;


        }
    }


    /**
     * Holds only the display name; the font file is not stored here but chosen from the row
     * position in getView.
     */
    class FontItem{

        private String fontName ;

        public FontItem(String fontName) {
            this.fontName = fontName;
        }

        public String getFontName() {
            return fontName;
        }
    }

    /**
     * Returns the tapped row's position to the caller rather than a font name or file.
     */
    class FontSelectListener implements AdapterView.OnItemClickListener
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {

            // The intent names ImageEdit_Activity but only carries the position as result data;
            // nothing is started from it.
            Intent intent = new Intent(getApplicationContext(),ImageEdit_Activity.class);
            intent.putExtra("positionValue",position);
            // setResult must come before finish for the caller to receive it; 101 differs from
            // RESULT_OK, so a caller testing for RESULT_OK will not match it.
            setResult(resultCode, intent);
            finish();

        }


    }

}
