/*
 * Shows a full-screen gallery of category tiles and, on a tap, opens the game grid for that
 * category or the statistics screen. Each tapped position becomes a category number one higher,
 * passed to Game under the "Category" extra.
 */
package cp.cq.rs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;

public class Categories extends Activity {
		
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features can't be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    		
        setContentView(R.layout.categories);
                
        Gallery gal = (Gallery) findViewById(R.id.gallery);
        gal.setAdapter(new GalleryAdapter(this));
        gal.setSpacing(10);
        
        gal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        		Bundle b = new Bundle();
        		// Positions 0 to 3 become categories 1 to 4, e.g. tapping position 2 starts Game
        		// with Category 3; position 4 opens Statistics with no extras, and any other
        		// position does nothing.
        		switch(position){
        		case 0:
        			b.putInt("Category", 1);
        			startActivity(new Intent(Categories.this, Game.class).putExtras(b));    
        			break;
        		case 1: 
        			b.putInt("Category", 2);
            		startActivity(new Intent(Categories.this, Game.class).putExtras(b));    
        			break;
        		case 2:
        			b.putInt("Category", 3);
        			startActivity(new Intent(Categories.this, Game.class).putExtras(b));    
        			break;
        		case 3: 
        			b.putInt("Category", 4);
            		startActivity(new Intent(Categories.this, Game.class).putExtras(b));
        			break;
        		case 4:        			
        			startActivity(new Intent(Categories.this, Statistics.class));
        		}
        	}
		});
    }
}
