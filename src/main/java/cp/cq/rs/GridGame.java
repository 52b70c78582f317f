/*
 * Supplies a grid with one square tile per image in a category. The constructor reads the
 * category's image resource ids and their matching true/false flags from CharacterDatabase once,
 * and every later call reads that held copy, so database changes show only in a new adapter.
 * getView draws each image cropped to a square with a marker chosen by its flag, and sizes the
 * tile through getCorrectScreenSize.
 */
package cp.cq.rs;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class GridGame extends BaseAdapter {
	private Context context;
	private Int_BooleanArray imageIds = null;
    
	public GridGame(Context c, int id)  {
		context = c;
        CharacterDatabase db = new CharacterDatabase(context.getApplicationContext());
        db.openReadable();
        // getView reads status at every position of ids, so status needs at least as many entries
        // as ids.
        imageIds = db.getImageIdsByCategory(id);
        db.close();
    }
 
    public int getCount() {
        return imageIds.ids.size();
    }
 
    public Object getItem(int position) {
        return imageIds.ids.get(position);
    }
 
    public long getItemId(int position) {
        return position;
    }
 
    // inflate a tile view for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	View gridView;
    	if (convertView == null) {
			// Inflating with no parent drops the layout's own size, which is why the tile's size
			// is set below with AbsListView.LayoutParams.
			gridView = inflater.inflate(R.layout.tile, null);
		} 
    	else
    	{
			gridView = convertView;
		}

        ImageView im = (ImageView) gridView.findViewById(R.id.imCharacterGuessView);
        im.setImageResource(imageIds.ids.get(position));
        // code to confine image to square
        im.setScaleType(ImageView.ScaleType.CENTER_CROP);
        
        ImageView imCo = (ImageView) gridView.findViewById(R.id.imCorrect);
        if(imageIds.status.get(position))
        {
        	imCo.setImageResource(R.drawable.correct);
        }        
        else
        {
        	imCo.setImageResource(R.drawable.blank);
        }
        

    	int size = getCorrectScreenSize();
		gridView.setLayoutParams(new AbsListView.LayoutParams(size, size));
		gridView.setPadding(5, 5, 5, 5);
		
        return gridView;
        
    }
    
    // determine size of images according to screen resolution
    public int getCorrectScreenSize()
    {
    	int actualSize = 0;
    	DisplayMetrics disp = context.getResources().getDisplayMetrics();
		int width = disp.widthPixels;
		int height = disp.heightPixels;
		// Checks run in this order: width 240 gives 80, 320 gives 100, 241 to 319 gives 90, 176
		// gives 58, and a width above 480 with a height above 600 gives 150, as for 720 by 1280.
		// Anything else, such as 480 by 800, falls through to 120.
		if (width == 240)
		{
			actualSize = 80;
		}
		else if(width == 320)
		{
			actualSize = 100;
		}
		else if( width > 240 && width < 320)
		{
			actualSize = 90;
		}
		else if(width == 176)
		{
			actualSize = 58;
		}
		else if(width > 480 && height > 600)
		{
			actualSize = 150;
		}
		else  	// default size
			actualSize = 120;
    	
    	
		return actualSize;
    }
    
}
