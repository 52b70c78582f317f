package cp.cq.rs;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Adapter for the Categories gallery: one image per position, read by Categories as TV series,
 * anime, videogames, movies and statistics.
 */
public class GalleryAdapter extends BaseAdapter {
	private Context context;
	private int galleryItemBackground;

	private int[] imageIds = {
		R.drawable.tvseries_button,
		R.drawable.anime_button,
		R.drawable.videogames_button,
		R.drawable.movies_button,
		R.drawable.statistics_button
	};

	public GalleryAdapter(Context c) {
		context = c;
		// Each item takes the theme's gallery item background.
		TypedArray a = c.obtainStyledAttributes(R.styleable.HelloGallery);
		galleryItemBackground = a.getResourceId(R.styleable.HelloGallery_android_galleryItemBackground, 0);
		a.recycle();
	}

	public int getCount() {
		return imageIds.length;
	}

	public Object getItem(int position) {
		return imageIds[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv = new ImageView(context);
		iv.setImageResource(imageIds[position]);
		iv.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));
		iv.setBackgroundResource(galleryItemBackground);
		return iv;
	}
}
