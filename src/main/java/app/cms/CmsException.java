package app.cms;

/** CMS exception */
public class CmsException extends Exception {

  /* Create new CMS exception */
  public CmsException(  ) {
    super( );
  }

  /* Create new CMS exception */
  public CmsException( String msg ) {
    super( msg );
  }
  
  /* Create new CMS exception */
  public CmsException( Throwable cause ) {
    super( cause );
  }

  /* Create new CMS exception */
  public CmsException( String msg , Throwable cause ) {
    super( msg , cause );
  }
  
}
