/*
 * Static helpers that turn tagged source strings into images, typefaces and config values, plus
 * the fixed lists of such strings. A string picks its source by a marker: "[assets]/" loads from
 * the APK assets, "[sdcard]/" loads a file under QuoteAssets.appFolderPath, "[URI]/" loads a
 * content URI with down-sampling, and "[color]/" builds a solid bitmap from a decimal colour int.
 * loadBitmapFromPath dispatches on these markers and hands off to loadAssetBitmap or
 * loadScaledBitmap, while loadTypeface and readConfigValue repeat the same assets and sdcard
 * routing. The remaining helpers are independent: integer parsing with a fallback, a mirrored copy
 * of a bitmap with alpha, saving a JPEG temp file, and connectivity and package checks. The only
 * shared static field is logTag.
 */
package com.galrifen.quotes;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.galrifen.bestquotesmaker.BestQuotesMaker;
import com.galrifen.bestquotesmaker.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Every member is static and no method keeps state between calls, so any helper can be called on
 * its own from any caller.
 */
public class Utilities {

	/**
	 * parses an int, returning the default value on failure
	 */
	public static int parseIntOrDefault(String num,int def){
		// The fallback is set first so that any parse failure leaves it untouched. For example
		// "42" gives 42, while "42a", " 42", null or "3000000000" (beyond int range) all give def.
		int rt = def;
    	// Integer.valueOf throws NumberFormatException for null, blank, non-digit or out-of-range
    	// text, and the empty catch swallows it.
    	try { rt = Integer.valueOf(num);
    	} catch (Exception e) {}
    	return rt;
	}
	
	/**
	 * flips a bitmap and assigns alpha
	 */
	public static Bitmap flipWithAlpha (Bitmap src,int alpha)
	{
		// The output has the same size as src and uses ARGB_8888, so the alpha applied below is
		// kept in the result instead of being flattened.
		Bitmap bit =Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas=new Canvas(bit);
		Matrix matrix=new Matrix();
		matrix.setRotate(180,src.getWidth()/2,src.getHeight()/2);
		// A vertical scale of -1 mirrors rows about y = 0, which moves the image above the canvas.
		// The post-translate by the bitmap height shifts it back, so the top row of src lands on
		// the bottom row of bit.
		matrix.setScale(1, -1);
		matrix.postTranslate(0, bit.getHeight());
		
		Paint paint=new Paint();
		// alpha is a percentage mapped to the 0..255 paint range with integer division: 100 gives
		// 255, 50 gives 12750 / 100 = 127, and 0 gives fully transparent.
		paint.setAlpha((alpha * 255) / 100);
		canvas.drawBitmap(src, matrix, paint);
		return bit;
	}
	
	/**
	 * resize too large bitmap
	 */
	private final static int MaxPixelSize = 612;
	/**
	 * Decodes an image behind a content URI, shrinking it by a power-of-two sample factor when
	 * either side exceeds MaxPixelSize. It returns null after logging and showing a toast on any
	 * failure, including an unreadable URI.
	 */
	public static Bitmap loadScaledBitmap(Uri selectedUri,Context context) {
    	try {
    		InputStream is = context.getContentResolver().openInputStream(selectedUri);
    		// A second stream is opened because the bounds-only decode below consumes the first
    		// one, and a stream cannot be rewound to decode the pixels.
    		InputStream is2 = context.getContentResolver().openInputStream(selectedUri);
    		BitmapFactory.Options options = new BitmapFactory.Options();
    		// With inJustDecodeBounds set, decodeStream reads only the header and fills outWidth
    		// and outHeight without allocating pixels.
    		options.inJustDecodeBounds = true;
    		BitmapFactory.decodeStream(is, null, options);
    		is.close();
    		
    		// Find the correct scale value. It should be a power of 2.
            int sampleSize = 1;
            // Images no larger than 612 on both sides keep a sample size of 1 and decode at full
            // size.
            if (options.outHeight > MaxPixelSize || options.outWidth > MaxPixelSize) {
                // The exponent is log base 0.5 of 612 / longest side, rounded to the nearest int.
                // For a longest side of 2000 the ratio is 0.306, the exponent is 1.71 rounded to
                // 2, so the sample size is 4 and the image decodes at 500 px. For 1000 it is 0.71
                // rounded to 1, giving 2. For 700 it is 0.19 rounded to 0, giving 1, so rounding
                // can leave results somewhat above 612.
                sampleSize = (int) Math.pow(2d, (int) Math.round(Math.log((double)MaxPixelSize / 
                   Math.max(options.outHeight, options.outWidth)) / Math.log(0.5d)));
            }
    				
    		BitmapFactory.Options options2 = new BitmapFactory.Options();
    		options2.inSampleSize = sampleSize;
    		// inSampleSize n makes the decoder keep about every n-th pixel on each axis, so memory
    		// drops by roughly n squared.
    		Bitmap rt = BitmapFactory.decodeStream(is2, null, options2);
    		is2.close();
    		return rt;
    		
    	} catch (Exception e) {
    		// Any exception in the steps above, including a null decode result that then fails or
    		// an IOException, ends here and the caller receives null.
    		Log.e(logTag,"in loadScaledBitmap(): "+e.toString());
    		Toast.makeText(context, context.getString(R.string.image_selected_too_large), Toast.LENGTH_LONG).show();
    	}
    	return null;
    }
    
	public static String saveBitmapToTempUri(Context context,Bitmap bm) {
    	// save to a temp file
    	try {
        	// createTempFile places the file in the JVM temp directory. The millisecond prefix and
        	// the unique part added by createTempFile keep names from colliding.
        	File desFile=File.createTempFile(("tg" + System.currentTimeMillis()), ".jpg");
        	FileOutputStream out = new FileOutputStream(desFile);
        	// The image is always written as JPEG at quality 90, whatever format bm came from, so
        	// any transparency is lost.
        	bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        	out.close();
        	return "file://"+desFile.getPath();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
    }    
    
	/**
     * Some Utility variables 
     */
    public static final String[] templates={
    	"[assets]/templates"+File.separator+"01",
    	"[assets]/templates"+File.separator+"02",
    	"[assets]/templates"+File.separator+"03",
    	"[assets]/templates"+File.separator+"04",
    	"[assets]/templates"+File.separator+"05",
    	"[assets]/templates"+File.separator+"06",
    	"[assets]/templates"+File.separator+"07",
    	"[assets]/templates"+File.separator+"08",
    	"[assets]/templates"+File.separator+"09",
    	"[assets]/templates"+File.separator+"10",
    	"[assets]/templates"+File.separator+"11",
    	"[assets]/templates"+File.separator+"12",
    	"[assets]/templates"+File.separator+"13",
    	"[assets]/templates"+File.separator+"14",
    	"[assets]/templates"+File.separator+"15",
    	"[assets]/templates"+File.separator+"16",
    	"[assets]/templates"+File.separator+"17",
    	"[assets]/templates"+File.separator+"18",
    	"[assets]/templates"+File.separator+"19",
    	"[assets]/templates"+File.separator+"20",
    	"[assets]/templates"+File.separator+"21",
    	"[assets]/templates"+File.separator+"22",
    	"[assets]/templates"+File.separator+"23",
    	"[assets]/templates"+File.separator+"24",
    	"[assets]/templates"+File.separator+"25",
    	"[assets]/templates"+File.separator+"26",
    	"[assets]/templates"+File.separator+"27",
    	"[assets]/templates"+File.separator+"28",
    	"[assets]/templates"+File.separator+"29",
    	"[assets]/templates"+File.separator+"30",
    	"[assets]/templates"+File.separator+"31",
    	"[assets]/templates"+File.separator+"32",
    	"[assets]/templates"+File.separator+"33",
    	"[assets]/templates"+File.separator+"34",
    	"[assets]/templates"+File.separator+"35",
    	"[assets]/templates"+File.separator+"36",
    	"[assets]/templates"+File.separator+"37",
    	"[assets]/templates"+File.separator+"38",
    	"[assets]/templates"+File.separator+"39",
    	"[assets]/templates"+File.separator+"40",
    	"[assets]/templates"+File.separator+"41",
    	"[assets]/templates"+File.separator+"42",
    	"[assets]/templates"+File.separator+"43",
    	"[assets]/templates"+File.separator+"44",
    	"[assets]/templates"+File.separator+"45",
    	"[assets]/templates"+File.separator+"46",
    	"[assets]/templates"+File.separator+"47",
    	"[assets]/templates"+File.separator+"48",
    	"[assets]/templates"+File.separator+"49",
    	"[assets]/templates"+File.separator+"50",
    	"[assets]/templates"+File.separator+"51",
    };
    
    /**
     * Entries from the bgs folder come first, followed by the backgrounds folder. An index into
     * this array therefore depends on this order, and inserting an entry shifts every later one.
     */
    public static final String[] backgrounds={
    	"[assets]/bgs"+File.separator+"01.jpg",
    	"[assets]/bgs"+File.separator+"02.jpg",
    	"[assets]/bgs"+File.separator+"03.jpg",
    	"[assets]/bgs"+File.separator+"04.jpg",
    	"[assets]/bgs"+File.separator+"05.jpg",
    	"[assets]/bgs"+File.separator+"06.jpg",
    	"[assets]/bgs"+File.separator+"07.jpg",
    	"[assets]/bgs"+File.separator+"08.jpg",
    	"[assets]/bgs"+File.separator+"09.jpg",
    	"[assets]/bgs"+File.separator+"10.jpg",
    	"[assets]/bgs"+File.separator+"11.jpg",
    	"[assets]/bgs"+File.separator+"12.jpg",
    	"[assets]/bgs"+File.separator+"13.jpg",
    	"[assets]/bgs"+File.separator+"14.jpg",
    	"[assets]/bgs"+File.separator+"15.jpg",
    	"[assets]/bgs"+File.separator+"16.jpg",
    	"[assets]/bgs"+File.separator+"17.jpg",
    	"[assets]/bgs"+File.separator+"18.jpg",
    	"[assets]/bgs"+File.separator+"19.jpg",
    	"[assets]/bgs"+File.separator+"20.jpg",
    	"[assets]/bgs"+File.separator+"21.jpg",
    	"[assets]/bgs"+File.separator+"22.jpg",
    	"[assets]/bgs"+File.separator+"23.jpg",
    	"[assets]/bgs"+File.separator+"24.jpg",
    	"[assets]/bgs"+File.separator+"25.jpg",
    	"[assets]/bgs"+File.separator+"26.jpg",
    	"[assets]/bgs"+File.separator+"27.jpg",
    	"[assets]/bgs"+File.separator+"28.jpg",
    	"[assets]/bgs"+File.separator+"29.jpg",
    	"[assets]/bgs"+File.separator+"30.jpg",
    	"[assets]/bgs"+File.separator+"31.jpg",
    	"[assets]/bgs"+File.separator+"32.jpg",
    	"[assets]/backgrounds"+File.separator+"01.jpg",
    	"[assets]/backgrounds"+File.separator+"02.jpg",
    	"[assets]/backgrounds"+File.separator+"03.jpg",
    	"[assets]/backgrounds"+File.separator+"04.jpg",
    	"[assets]/backgrounds"+File.separator+"05.jpg",
    	"[assets]/backgrounds"+File.separator+"06.jpg",
    	"[assets]/backgrounds"+File.separator+"07.jpg",
    	"[assets]/backgrounds"+File.separator+"08.jpg",
    	"[assets]/backgrounds"+File.separator+"09.jpg",
    	"[assets]/backgrounds"+File.separator+"10.jpg",
    	"[assets]/backgrounds"+File.separator+"11.jpg",
    	"[assets]/backgrounds"+File.separator+"12.jpg",
    	"[assets]/backgrounds"+File.separator+"13.jpg",
    	"[assets]/backgrounds"+File.separator+"14.jpg",
    	"[assets]/backgrounds"+File.separator+"15.jpg",
    	"[assets]/backgrounds"+File.separator+"16.jpg",
    	"[assets]/backgrounds"+File.separator+"17.jpg",
    	"[assets]/backgrounds"+File.separator+"18.jpg",
    	"[assets]/backgrounds"+File.separator+"19.jpg",
    	"[assets]/backgrounds"+File.separator+"20.jpg",
    	"[assets]/backgrounds"+File.separator+"21.jpg",
    	"[assets]/backgrounds"+File.separator+"22.jpg",
    	"[assets]/backgrounds"+File.separator+"23.jpg",
    	"[assets]/backgrounds"+File.separator+"24.jpg",
    	"[assets]/backgrounds"+File.separator+"25.jpg",
    	"[assets]/backgrounds"+File.separator+"26.jpg",
    	"[assets]/backgrounds"+File.separator+"27.jpg",
    	"[assets]/backgrounds"+File.separator+"28.jpg",
    	"[assets]/backgrounds"+File.separator+"29.jpg",
    	"[assets]/backgrounds"+File.separator+"30.jpg",
    	"[assets]/backgrounds"+File.separator+"31.jpg",
    	"[assets]/backgrounds"+File.separator+"32.jpg",
    	"[assets]/backgrounds"+File.separator+"33.jpg",
    	"[assets]/backgrounds"+File.separator+"34.jpg",
    	"[assets]/backgrounds"+File.separator+"35.jpg",
    	"[assets]/backgrounds"+File.separator+"36.jpg",
    	"[assets]/backgrounds"+File.separator+"37.jpg",
    	"[assets]/backgrounds"+File.separator+"38.jpg",
    	"[assets]/backgrounds"+File.separator+"39.jpg",
    	"[assets]/backgrounds"+File.separator+"40.jpg",
    	"[assets]/backgrounds"+File.separator+"41.jpg",
    	"[assets]/backgrounds"+File.separator+"42.jpg",
    	"[assets]/backgrounds"+File.separator+"43.jpg",
    	"[assets]/backgrounds"+File.separator+"44.jpg",
    	"[assets]/backgrounds"+File.separator+"45.jpg",
    	"[assets]/backgrounds"+File.separator+"46.jpg",
    	"[assets]/backgrounds"+File.separator+"47.jpg",
    	"[assets]/backgrounds"+File.separator+"48.jpg",
    	"[assets]/backgrounds"+File.separator+"49.jpg",
    	"[assets]/backgrounds"+File.separator+"50.jpg",
    	"[assets]/backgrounds"+File.separator+"51.jpg",
    };
    
    /**
     * Sticker entries are full file paths with the "[assets]/" marker, so they can be passed
     * straight to loadBitmapFromPath.
     */
    public static final String[] stickers={
    	"[assets]/stickers"+File.separator+"keepcalmand.png",
    	"[assets]/stickers"+File.separator+"X3.png",
    	"[assets]/stickers"+File.separator+"a_beach_chair.png",
    	"[assets]/stickers"+File.separator+"a_car.png",
    	"[assets]/stickers"+File.separator+"a_coffe.png",
    	"[assets]/stickers"+File.separator+"a_gift.png",
    	"[assets]/stickers"+File.separator+"a_heart.png",
    	"[assets]/stickers"+File.separator+"a_heart_broken.png",
    	"[assets]/stickers"+File.separator+"a_heart_hurt.png",
    	"[assets]/stickers"+File.separator+"a_heart_stitch.png",
    	"[assets]/stickers"+File.separator+"a_megaphone.png",
    	"[assets]/stickers"+File.separator+"a_surfing.png",
    	"[assets]/stickers"+File.separator+"a_umberlla.png",
    	"[assets]/stickers"+File.separator+"beaten.png",
    	"[assets]/stickers"+File.separator+"bouaaaaah.png",
    	"[assets]/stickers"+File.separator+"brzzzzz.png",
    	"[assets]/stickers"+File.separator+"burnt.png",
    	"[assets]/stickers"+File.separator+"confident.png",
    	"[assets]/stickers"+File.separator+"darkmood.png",
    	"[assets]/stickers"+File.separator+"disapointed.png",
    	"[assets]/stickers"+File.separator+"eyesonfire.png",
    	"[assets]/stickers"+File.separator+"faill.png",
    	"[assets]/stickers"+File.separator+"gangs.png",
    	"[assets]/stickers"+File.separator+"hidden.png",
    	"[assets]/stickers"+File.separator+"ignoring.png",
    	"[assets]/stickers"+File.separator+"indifferent .png",
    	"[assets]/stickers"+File.separator+"innocent.png",
    	"[assets]/stickers"+File.separator+"mahchilling.png",
    	"[assets]/stickers"+File.separator+"nomnom.png",
    	"[assets]/stickers"+File.separator+"nosebleeding.png",
    	"[assets]/stickers"+File.separator+"ohnoes.png",
    	"[assets]/stickers"+File.separator+"ohu.png",
    	"[assets]/stickers"+File.separator+"psychotic.png",
    	"[assets]/stickers"+File.separator+"relief.png",
    	"[assets]/stickers"+File.separator+"saryoureal.png",
    	"[assets]/stickers"+File.separator+"scared.png",
    	"[assets]/stickers"+File.separator+"secretlaugh.png",
    	"[assets]/stickers"+File.separator+"shocked.png",
    	"[assets]/stickers"+File.separator+"shout.png",
    	"[assets]/stickers"+File.separator+"sockedin.png",
    	"[assets]/stickers"+File.separator+"tastey.png",
    	"[assets]/stickers"+File.separator+"teeth.png",
    	"[assets]/stickers"+File.separator+"wat.png",
    	"[assets]/stickers"+File.separator+"whisper.png",
    	"[assets]/stickers"+File.separator+"whistle.png",
    	"[assets]/stickers"+File.separator+"yo.png",
    	"[assets]/stickers"+File.separator+"youseemtobeserious.png",
    	"[assets]/stickers"+File.separator+"yum.png",
    	"[assets]/stickers"+File.separator+"zzz.png",
    	
    };
    
    /**
     * Frame entries are "[assets]/" image paths in the same form as stickers and are loaded the
     * same way.
     */
    public static final String[] frames={
    	"[assets]/frames"+File.separator+"!border564.png",
    	"[assets]/frames"+File.separator+"!fds45f.png",
    	"[assets]/frames"+File.separator+"!phone.png",
    	"[assets]/frames"+File.separator+"03.png",
    	"[assets]/frames"+File.separator+"04.png",
    	"[assets]/frames"+File.separator+"1.png",
    	"[assets]/frames"+File.separator+"112.png",
    	"[assets]/frames"+File.separator+"22.png",
    	"[assets]/frames"+File.separator+"23.png",
    	"[assets]/frames"+File.separator+"24.png",
    	"[assets]/frames"+File.separator+"a_light1.png",
    	"[assets]/frames"+File.separator+"a_light2.png",
    	"[assets]/frames"+File.separator+"anonymous.png",
    	"[assets]/frames"+File.separator+"blue_strips.png",    	
    	"[assets]/frames"+File.separator+"decorated453.png",    	
    	"[assets]/frames"+File.separator+"f-23.png",
    	"[assets]/frames"+File.separator+"f-26.png",
    	"[assets]/frames"+File.separator+"gf4sd56.png",
    	"[assets]/frames"+File.separator+"gfd546.png",
    	"[assets]/frames"+File.separator+"wf54.png",
    	"[assets]/frames"+File.separator+"zbhframe.png",
    	"[assets]/frames"+File.separator+"zframe1.png",
    };
    
    /**
     * Filter entries are "[assets]/" image paths, using the same marker format as the other image
     * lists.
     */
    public static final String[] filters={
    	"[assets]/filters"+File.separator+"!f5.png",
    	"[assets]/filters"+File.separator+"0.png",
    	"[assets]/filters"+File.separator+"1.png",
    	"[assets]/filters"+File.separator+"3.png",
    	"[assets]/filters"+File.separator+"colored_stripes.png",
    	"[assets]/filters"+File.separator+"colored_stripes3.png",
    	"[assets]/filters"+File.separator+"f7.png",
    	"[assets]/filters"+File.separator+"filter3.png",
    	"[assets]/filters"+File.separator+"rain.png",
    	"[assets]/filters"+File.separator+"rainbow.png",
    	
    };
    
    /**
     * Font entries are "[assets]/" .ttf paths meant for loadTypeface, which strips the marker
     * before opening the asset.
     */
    public static final String[] fonts={
    	"[assets]/fonts"+File.separator+"1942report.ttf",
    	"[assets]/fonts"+File.separator+"RomanAntique.ttf",
    	"[assets]/fonts"+File.separator+"StarryNight.ttf",
    	"[assets]/fonts"+File.separator+"TYPEABRIL.ttf",
    	"[assets]/fonts"+File.separator+"alkisah.ttf",
    	"[assets]/fonts"+File.separator+"ballpark_weiner.ttf",
    	"[assets]/fonts"+File.separator+"beachtyp.ttf",
    	"[assets]/fonts"+File.separator+"black_jack.ttf",
    	"[assets]/fonts"+File.separator+"bulkyrefuse.ttf",
    	"[assets]/fonts"+File.separator+"comfortaa.ttf",
    	"[assets]/fonts"+File.separator+"danielbd.ttf",
    	"[assets]/fonts"+File.separator+"days.ttf",
    	"[assets]/fonts"+File.separator+"eager.ttf",
    	"[assets]/fonts"+File.separator+"electron8f.ttf",
    	"[assets]/fonts"+File.separator+"eraser_dust.ttf",
    	"[assets]/fonts"+File.separator+"gilles_handwriting.ttf",
    	"[assets]/fonts"+File.separator+"hyperball.ttf",
    	"[assets]/fonts"+File.separator+"janeausten.ttf",
    	"[assets]/fonts"+File.separator+"journal.ttf",
    	"[assets]/fonts"+File.separator+"keycomic.ttf",
    	"[assets]/fonts"+File.separator+"kronika.ttf",
    	"[assets]/fonts"+File.separator+"lobster_13.ttf",
    	"[assets]/fonts"+File.separator+"mcgarg.ttf",
    	"[assets]/fonts"+File.separator+"notepad.ttf",
    	"[assets]/fonts"+File.separator+"raavi.ttf",
    	"[assets]/fonts"+File.separator+"segoepr.ttf",
    	"[assets]/fonts"+File.separator+"sing.ttf",
    	"[assets]/fonts"+File.separator+"spray.ttf",
    	"[assets]/fonts"+File.separator+"swinsberg.ttf",
    	"[assets]/fonts"+File.separator+"trash.ttf",
    	"[assets]/fonts"+File.separator+"twelvetongoldfish.ttf",
    	"[assets]/fonts"+File.separator+"ubuntu_title.ttf",
    	"[assets]/fonts"+File.separator+"whateverittakes.ttf",
    	"[assets]/fonts"+File.separator+"yellow.ttf",
    	"[assets]/fonts"+File.separator+"za_1.ttf",
    	"[assets]/fonts"+File.separator+"za_geezapro.ttf",
    	"[assets]/fonts"+File.separator+"z-barabics.ttf",
    	
    };
    
    /**
     * Holds sixteen single "#RRGGBB" values, then the same sixteen each paired with "#FFFFFF",
     * then each paired with "#000000", with the two parts of a pair split by a colon.
     */
    public static final String[] colors={
    	"#000000",
    	"#808080",
    	"#C0C0C0",
    	"#FFFFFF",
    	"#800000",
    	"#FF0000",
    	"#800080",
    	"#FF00FF",
    	"#008000",
    	"#00FF00",
    	"#808000",
    	"#FFFF00",
    	"#000080",
    	"#0000FF",
    	"#008080",
    	"#00FFFF",
    	
    	"#000000:#FFFFFF",
    	"#808080:#FFFFFF",
    	"#C0C0C0:#FFFFFF",
    	"#FFFFFF:#FFFFFF",
    	"#800000:#FFFFFF",
    	"#FF0000:#FFFFFF",
    	"#800080:#FFFFFF",
    	"#FF00FF:#FFFFFF",
    	"#008000:#FFFFFF",
    	"#00FF00:#FFFFFF",
    	"#808000:#FFFFFF",
    	"#FFFF00:#FFFFFF",
    	"#000080:#FFFFFF",
    	"#0000FF:#FFFFFF",
    	"#008080:#FFFFFF",
    	"#00FFFF:#FFFFFF",
    	
    	"#000000:#000000",
    	"#808080:#000000",
    	"#C0C0C0:#000000",
    	"#FFFFFF:#000000",
    	"#800000:#000000",
    	"#FF0000:#000000",
    	"#800080:#000000",
    	"#FF00FF:#000000",
    	"#008000:#000000",
    	"#00FF00:#000000",
    	"#808000:#000000",
    	"#FFFF00:#000000",
    	"#000080:#000000",
    	"#0000FF:#000000",
    	"#008080:#000000",
    	"#00FFFF:#000000",
    	
    };
	
    /**
     * reads a value from the config.xml of an assets or sdcard folder
     */
	public static String readConfigValue(Context context,String assetPath,String paramName) throws IOException{
    
		String rt=null;
	    BufferedReader reader = null;
	    // The asset manager is fetched up front, but it is used only on the "[assets]" branch.
	    AssetManager mngr = context.getAssets();
		if(assetPath=="[custom]"){
			return "";
		}
		if(assetPath=="[custom_color]"){
			return "";
		} if(assetPath.contains("[assets]")){
			// Strips the "[assets]/" marker, so "[assets]/templates/01" opens the asset
			// "templates/01/config.xml". If that asset is missing, open throws IOException to the
			// caller.
			reader = new BufferedReader(new InputStreamReader(mngr.open(assetPath.replace("[assets]/", "")+File.separator+"config.xml")));
		} else if(assetPath.contains("[sdcard]")){
			// The "[sdcard]/" marker is replaced by QuoteAssets.appFolderPath, and config.xml is
			// read from inside that folder. A missing file raises FileNotFoundException to the
			// caller.
			reader = new BufferedReader(new FileReader(new File(QuoteAssets.appFolderPath+File.separator+assetPath.replace("[sdcard]/", "")+File.separator+"config.xml")));	
		}
		
	    if (reader!=null) {
	        String mLine;
	        while ((mLine = reader.readLine()) != null) {
	        	// matches must cover the whole line, so the tag pair has to start and end the line
	        	// with no surrounding spaces. When several lines match, the last one wins.
	        	if(mLine.matches("<"+paramName+">.*</"+paramName+">")){
	        		// Removes both tags and keeps only the inner text. For paramName "font", the
	        		// line "<font>3</font>" yields "3".
	        		rt = mLine.replace("<"+paramName+">", "").replace("</"+paramName+">", "");
	        	}
	        }
	    }
	    // Paths with neither marker leave reader null and return null.
	    if (reader!=null) {
	        // The reader is closed only after a full read. Exceptions thrown during reading
	        // propagate to the caller.
	        reader.close();
	    }
	    return rt;
    }
		
    /**
     * check internet connection state
     */
	
	public static boolean isNetworkAvailable() {
        // Uses the application context from the BestQuotesMaker singleton rather than a passed-in
        // context, so this works from any caller once the application instance exists.
        ConnectivityManager connectivityManager = (ConnectivityManager) BestQuotesMaker.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which gives false. A
        // network that is still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
	
	
	/**
     * check if a package is installed
     */
	
	public static boolean isPackageInstalled(Context context,String packagename) {
        PackageManager pm = context.getPackageManager();
        // getLaunchIntentForPackage returns null for packages that are absent, and also for
        // installed packages with no launcher activity, so both cases report false.
        Intent sendIntent = pm.getLaunchIntentForPackage(packagename);
        if (sendIntent != null) {
            return true;
        }
        return false;   
    }


	/**
     * returns the given bitmap unchanged
     */
	public static Bitmap returnBitmap(Context context,Bitmap bitmap){
		// Returns the same instance with no copy and no change. The context is not used.
		return bitmap;
	}    
	
	/**
	 * The tag used for every Log.e call in this class.
	 */
	public static String logTag="Utilities";
	
    /**
     * Returns null when the path has neither marker or when the typeface cannot be created, so
     * callers must handle null.
     */
    public static Typeface loadTypeface(Context context,String sourcePath){
    	
    	if(sourcePath.contains("[assets]")){
    		try {
    			// Removing "[assets]/" leaves a path relative to the assets root, such as
    			// "fonts/days.ttf".
    			return Typeface.createFromAsset(context.getAssets(), sourcePath.replace("[assets]/", "")); 
    		} catch (Exception e) {
    			Log.e(logTag,"in loadTypeface() -> fetch from assets: "+e.toString());
    			
    		}   		
    	} else if(sourcePath.contains("[sdcard]")){
    		
    		try {
    			// The "[sdcard]/" marker is swapped for the app folder path, and the font file is
    			// read from there.
    			return Typeface.createFromFile(QuoteAssets.appFolderPath+File.separator+sourcePath.replace("[sdcard]/", "")); 
        		} catch (Exception e) {
        			Log.e(logTag,"in loadTypeface() -> fetch from sdCard: "+e.toString());
        			
        		}   		
       
    	} return null;
    }
	
	/**
	 * sourcePath must already be relative to the assets root, with no marker. This returns null
	 * when the asset is missing or cannot be decoded.
	 */
	public static Bitmap loadAssetBitmap(Context context,String sourcePath){
		Bitmap rt=null;
		try {
			// AssetManager.open throws IOException for a missing asset, which the catch turns into
			// a null result.
			InputStream in = context.getAssets().open(sourcePath);
			// decodeStream returns null for data that is not a decodable image, and that null is
			// returned as well.
			rt = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			// a missing asset yields null
		} return rt;
	}
	
    /**
     * Markers are checked in the order assets, sdcard, URI, color, so a path containing more than
     * one marker takes the first branch that matches. An unmatched path, or a logged failure in
     * the first two branches, ends with null.
     */
    public static Bitmap loadBitmapFromPath(Context context,String bitmapPath){
	    	try {
	        	if(bitmapPath.contains("[assets]")){
	        		try {
	        			// The marker is stripped here because loadAssetBitmap expects a plain
	        			// asset-relative path.
	        			bitmapPath = bitmapPath.replace("[assets]/", "");
		        		return loadAssetBitmap(context, bitmapPath);
	        		} catch (Exception e) {
	        			Log.e(logTag,"in loadBitmapFromPath() -> from assets: "+e.toString());
	        		} 
	        		
	        	} else if (bitmapPath.contains("[sdcard]")){
	        		try {
		        		// decodeFile returns null for a missing or undecodable file rather than
		        		// throwing, so null usually arrives without a log entry.
		        		bitmapPath = QuoteAssets.appFolderPath+File.separator+bitmapPath.replace("[sdcard]/", "");
		        		return BitmapFactory.decodeFile(bitmapPath);
	        		}catch(Exception e){
	        			Log.e(logTag,"in loadBitmapFromPath() -> from sdCard: "+e.toString());
	        			
	        		}
	        		
	        	} else if (bitmapPath.contains("[URI]")){
	        		// Everything after "[URI]/" is parsed as the URI. This branch therefore gets
	        		// loadScaledBitmap's down-sampling, its null on failure and its toast.
	        		return loadScaledBitmap(Uri.parse(bitmapPath.replace("[URI]/", "")),context);
	        	}else if (bitmapPath.contains("[color]")){
	        		// The colour is a signed decimal int, as in "[color]/-1". Text that is not a
	        		// number throws NumberFormatException, which the outer catch logs before
	        		// returning null.
	        		int colorint = Integer.valueOf(bitmapPath.replace("[color]/", ""));
	        		// The solid fill is a fixed 200x200 RGB_565 bitmap, which has no alpha
	        		// channel.
	        		Bitmap bm = Bitmap.createBitmap(200, 200, Bitmap.Config.RGB_565);
	        		Canvas cc = new Canvas(bm);
	        		cc.drawColor(colorint);
	        		return bm;
	        	} return null;
	    	} catch (Exception e) {
	    		// The outer catch covers the URI and color branches, and also a null bitmapPath,
	    		// which fails on the first contains call.
	    		Log.e(logTag," in loadBitmapFromPath(): "+e.toString());
	    		return null;
			}
	    }

}
