package com.brarario.launcher.utils;

import com.brarario.launcher.activity.AndroidMultiPartEntity;
import com.brarario.launcher.activity.VURollApplication;

import java.io.File;
import java.io.IOException;

import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * Posts a recorded video file, its cover image and its metadata to the upload API: the YouTube
 * upload's form and notification, with the file in place of the link.
 */
public class UploadFileToServerGlobal extends UploadYoutubeFileToServerGlobal {

    private String filePath, cType, videoAngle;
    private ByteArrayBody thumbnail;

    public UploadFileToServerGlobal(String filePath, ByteArrayBody thumbnail, String uId, String title, String hashTags, String location, String cType, String uName, String catId, String categoryName, String videoAngle)
    {
        super(null, title, hashTags, location, uId, uName, catId, categoryName);
        this.filePath = filePath;
        this.thumbnail = thumbnail;
        this.cType = cType;
        this.videoAngle = videoAngle;
    }

    @Override
    protected void addParts(AndroidMultiPartEntity entity) throws IOException
    {
        entity.addPart("src", new FileBody(new File(filePath)));
        // The cover image is sent only when the form could make or pick one.
        if(thumbnail != null)
        {
            entity.addPart("thumbnail", thumbnail);
        }
        entity.addPart("cType", new StringBody("" + cType));
        entity.addPart("genType", new StringBody("" + "Videos"));
        if(videoAngle != null)
        {
            entity.addPart("videoAngle", new StringBody(videoAngle));
        }
        try
        {
            VURollApplication.getInstance().trackEvent("Upload Video",categoryName,uName);
        }catch (Exception e)
        {
            // tracking failures are ignored
        }
    }
}
