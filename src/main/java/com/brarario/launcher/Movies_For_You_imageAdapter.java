/*
 * Fills one "for you" grid cell per movie: poster, name, a hidden short description, one info line
 * joining language, genre and duration, and a three-dot icon that opens a PopUpMenuAdd for that
 * movie. The shared Name, ClassId, ImgUrl and ParentCategory fields are overwritten for each row.
 * The click handler reads its values from the vector again at the row's captured index.
 */
package com.brarario.launcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

import brarario.objects.Retail_Object_Content_Class;

import java.util.Vector;

public class Movies_For_You_imageAdapter extends BaseAdapter {

	Vector<Retail_Object_Content_Class> vector;
	private LayoutInflater mLayoutInflater;
	int mGalleryItemBackground;
	private Context mContext;
	String ClassId = "";
	String ImgUrl = "";
	String Name = "";
	String ParentCategory = "";
	AQuery aq;
	/**
	 * These are scratch values for each row, set again from the item on every getView.
	 */
	String language="";
	String genre="";
	String duration="";
	static class ViewHolder {
		TextView mTextView;
		TextView mTextView1;
		TextView mTextView2;
		ImageView mImageView;
		ImageView threedot;
	}

	public Movies_For_You_imageAdapter(Context c,
			Vector<Retail_Object_Content_Class> v) {
		this.vector = v;
		mLayoutInflater = LayoutInflater.from(c);
		mContext = c;
		aq = new AQuery(mContext);
		// Reads the first attribute of GalleryExample as a resource id, or 0 if it is unset, then
		// recycles the pooled TypedArray.
		TypedArray a = c.obtainStyledAttributes(R.styleable.GalleryExample);
		mGalleryItemBackground = a.getResourceId(0,
				0);
		a.recycle();
	}

	@Override
	public int getCount() {
		return vector.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
		public View getView(final int index, View convertView, ViewGroup parent) {
			 // A new row and holder are inflated on every call; convertView is not reused.
			 final View view = mLayoutInflater.inflate(R.layout.customgrid_movies_for_you,parent, false);
			 final ViewHolder mVHolder = new ViewHolder();
			 mVHolder.threedot=(ImageView)view.findViewById(R.id.threeDots);
				mVHolder.mImageView = (ImageView) view.findViewById(R.id.imgview);
				mVHolder.mTextView = (TextView) view.findViewById(R.id.text);
				mVHolder.mTextView1 = (TextView) view.findViewById(R.id.text1);
				mVHolder.mTextView2 = (TextView)view.findViewById(R.id.text_lang_genre);
				view.setTag(mVHolder);
				    	String ShortDesc = vector.get(index).ShortDescription.toString();
				      ImgUrl = vector.get(index).DeviceIconUrl;
				      Name = vector.get(index).Name;
				      
				      // The poster loads with memory and file caching, and header_gradient is the
				      // fallback image.
				      aq.id(mVHolder.mImageView).image(ImgUrl,true,true,0,R.drawable.header_gradient);
				      aq.id(mVHolder.mTextView).text(Name);
				      aq.id(mVHolder.mTextView1).text(ShortDesc);
				      // The short description is set, but the view is then hidden, so it never
				      // shows in the cell.
				      mVHolder.mTextView1.setVisibility(View.GONE);
				      
				      language = vector.get(index).Language;
				      genre = vector.get(index).Genre;
				      duration = vector.get(index).Duration;
				      
				      // Non-empty parts are joined with " | ", and only the duration gets a
				      // "Length: " prefix. For example, language "English", an empty genre and
				      // duration "120 min" give "English | Length: 120 min"; if all three are
				      // empty, the line is empty.
				      StringBuilder finalStr=new StringBuilder();
				      if(!language.equalsIgnoreCase("")) 
				    	  finalStr.append(language);
				      if(!genre.equalsIgnoreCase(""))
				      {
				    	  if(finalStr.toString().equalsIgnoreCase("")) 
				    		  finalStr.append(genre);
				    	  else 
				    		  finalStr.append(" | "). append(genre);
				      }
				    
				      if(!duration.equalsIgnoreCase("")) 
				      {
				    	  if(finalStr.toString().equalsIgnoreCase("")) 
				    		  finalStr.append("Length: ").append(duration);
					    	  else 
					    		  finalStr.append(" | ").append("Length: ").append(duration);
					      }
				      mVHolder.mTextView2.setText(finalStr.toString());
		 
				mVHolder.threedot.setOnClickListener(new View.OnClickListener() 
				{
			    @SuppressLint("NewApi") 
			    @Override
			    public void onClick(View v) 
			    {
			    // Values come from the vector at the captured index, so the popup matches the
			    // tapped cell and not the latest row drawn.
			    Name = vector.get(index).Name;
			    ClassId=vector.get(index).ClassId;
			    ParentCategory = vector.get(index).ParentCategory;
			    PopUpMenuAdd popup = new PopUpMenuAdd (mContext);
			    popup.show(Name,ClassId,ParentCategory,mVHolder.threedot);
			   }
			  });
			return view;
		}

}
