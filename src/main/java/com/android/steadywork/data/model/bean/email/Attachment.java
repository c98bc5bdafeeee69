/*
 * Holds the metadata of one mail attachment: file name, part id, content type and size. The
 * no-argument constructor leaves the strings null and the size 0 until the setters fill them.
 */
package com.android.steadywork.data.model.bean.email;

public class Attachment
{
    private String contentType;
    private String filename;
    private String partId;
    private long size;

    public Attachment()
    {
    }

    /**
     * The parameter order (filename, partId, contentType, size) differs from the field order.
     * Callers must pass the arguments in this order, because swapping two strings still compiles.
     */
    public Attachment(String filename,String partId,String contentType,long size)
    {
        this.filename = filename;
        this.partId = partId;
        this.contentType = contentType;
        this.size = size;
    }

    public String getContentType()
    {
        return contentType;
    }

    public String getFilename()
    {
        return filename;
    }

    public String getPartId()
    {
        return partId;
    }

    public long getSize()
    {
        return size;
    }

    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }

    public void setFilename(String filename)
    {
        this.filename = filename;
    }

    public void setPartId(String partId)
    {
        this.partId = partId;
    }

    public void setSize(long size)
    {
        this.size = size;
    }
}
