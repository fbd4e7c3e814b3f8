/*
 * Tracks which photos are selected, keyed by getPicUrl, in a LinkedHashMap, so lists and id
 * strings come out in selection order. Adding a key already present, or removing one that is
 * absent, changes nothing; otherwise the count moves by one and the listener gets the new value.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import com.vv51.mvbox.module.PicInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhotoSelectionManager
{
  private Map<String, PicInfo> selectedPhotos = new LinkedHashMap<String, PicInfo>();
  /**
   * Always equals selectedPhotos.size(), since it changes only beside an actual put or remove.
   */
  private int selectedCount = 0;
  private OnSelectCountChangeListener listener;

  public PhotoSelectionManager(OnSelectCountChangeListener listener) {
    this.listener = listener;
  }
  
  /**
   * Joins the keys with commas and drops the trailing comma: keys "a" and "b" give "a,b", and no
   * selection gives an empty string.
   */
  public String getSelectedIds(){
	  String selectedIdsString = "";
	  if (selectedPhotos.size() > 0) {
			StringBuilder positionBuilder = new StringBuilder();
			Iterator it = selectedPhotos.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pair = (Map.Entry)it.next();
				positionBuilder.append((String)pair.getKey()+",");
			}
			selectedIdsString = positionBuilder.toString();
			selectedIdsString = selectedIdsString.substring(0, selectedIdsString.length()-1);
		}
	  return selectedIdsString;
  }

  public void addPhoto(PicInfo photo) {
	  
	if(!selectedPhotos.containsKey(photo.getPicUrl())){
		selectedPhotos.put(photo.getPicUrl(), photo);
		selectedCount++;
		listener.onSelectCountChanged(selectedCount);
		
	}
  }
  
  public boolean isPhotoSelected(String photoId){
	return selectedPhotos.containsKey(photoId);
  }

  public List<PicInfo> getSelectedPhotoList(){
	  List<PicInfo> tempList = new ArrayList<PicInfo>();
	  Iterator it = selectedPhotos.entrySet().iterator();
	  while (it.hasNext()) {
			Map.Entry pair = (Map.Entry)it.next();
			tempList.add((PicInfo) pair.getValue());
		}
	return tempList;
  }
  
  public void removePhoto(PicInfo photo){
	if(selectedPhotos.containsKey(photo.getPicUrl())){
		selectedPhotos.remove(photo.getPicUrl());
		selectedCount--;
		listener.onSelectCountChanged(selectedCount);
	}
  }

  public int getSelectedCount() {
    return selectedCount;
  }
}
