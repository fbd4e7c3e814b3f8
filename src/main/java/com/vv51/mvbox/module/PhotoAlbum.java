/*
 * Serializable album of photo items with a name, count, cover id and cover path. The count is set
 * on its own and does not follow the size of items.
 */
package com.vv51.mvbox.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoAlbum implements Serializable
{
	private String name;
	private int count = 0;	//图片数量
	private long coverId = -1;
	private long totalSize = 0;
	private String coverPath = "";
	private List<PhotoItem> items = new ArrayList<PhotoItem>();

	public List<PhotoItem> getItems()
	{
		return items;
	}
	public void setCount(int count)
	{
		this.count = count;
	}
	public void setCoverId(long coverId)
	{
		this.coverId = coverId;
	}
	public void setCoverPath(String coverPath)
	{
		this.coverPath = coverPath;
	}
	
	public void setItems(List<PhotoItem> items)
	{
		this.items = items;
	}
	public String getName()
	{
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getCount()
	{
		return count;
	}
	public long getCoverId()
	{
		return coverId;
	}
	
	/**
	 * Reverses the list in place without sorting and takes the new first item as the cover.
	 * Example: [a, b, c] becomes [c, b, a] with cover c. An empty list leaves the cover unchanged.
	 */
	public void sortAndSetCover()
	{
		if (items.size() == 0)
		{
			return;
		}
		Collections.reverse(items);
		setCoverId(items.get(0).getPhotoId());
		setCoverPath(items.get(0).getPath());

	}
	
	@Override
	public String toString()
	{
		// Prints coverId under the label "bitmap" and leaves out totalSize and coverPath.
		return "PhotoAibum [name=" + name + ", count=" + count + ", bitmap=" + coverId + ", bitList=" + items + "]";
	}
}
