package chain.modules.display.domain;

/**
 * the images uploaded for an entity
 */
public enum ImageType
{
  THUMBNAIL, ICON
}
