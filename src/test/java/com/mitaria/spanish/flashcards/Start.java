package com.mitaria.spanish.flashcards;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;

import com.mitaria.utils.TwoItemElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric: launches the launcher activity, prints its rows and
 * draws the screen to target/start.png. Not part of the test run: `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/**
	 * Prints the title and each row's two texts, then saves a PNG of the screen.
	 */
	@Test
	public void start() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = main.getListView();
		System.out.println(main.getTitle());
		for (int i = 0; i < list.getCount(); i++) {
			TwoItemElement row = (TwoItemElement) list.getItemAtPosition(i);
			System.out.println("  " + row.getTextTop() + " / " + row.getTextBottom());
		}
		View screen = main.getWindow().getDecorView();
		// The class's NATIVE graphics mode is what lets draw paint real pixels into this bitmap.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new android.graphics.Canvas(bitmap));
		// The path is relative to the working directory, the project root under Maven.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
