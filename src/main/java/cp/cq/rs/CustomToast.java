/*
 * Builds and shows a short toast with a custom icon and text, inflated from the toast layout and
 * placed at the top centre of the screen.
 */
package cp.cq.rs;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast {

	
    public static void showCustomToast(Context context,int icon_id_resource,String toast_text) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.
        		LAYOUT_INFLATER_SERVICE);
          // Inflated with no parent because the toast takes the view as its own once setView is
          // called.
          View layout = inflater.inflate(R.layout.toast_layout, null);
 
          //Set Icon
          ImageView image = (ImageView) layout.findViewById(R.id.imIcon);
          image.setImageResource(icon_id_resource);
          
          //Set Text
          TextView txt = (TextView) layout.findViewById(R.id.txtToastText);
          txt.setText(toast_text);
          
          Toast toast = new Toast(context);
          toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP, 0, 0);
          toast.setDuration(Toast.LENGTH_SHORT);
          toast.setView(layout);
          toast.show();
    }
}
