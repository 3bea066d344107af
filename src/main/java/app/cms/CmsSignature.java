package app.cms;

import crypto.cert.CertificateParser;
import crypto.cert.CredentialBase;
import crypto.cert.PrincipalUtil;

import crypto.SignatureVerifier;

import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import w4.b1_2;
import w4.e_2;
import w4.g1_2;
import w4.i_2;
import w4.p0_2;

import x4.b0_2;
import x4.d0_2;
import x4.e0_2;
import x4.f_2;
import x4.l_2;

/**
 Create CMS signature message .
  */
public class CmsSignature {

  public CredentialBase store;


  /**
     @param signer signing credential
     
   */
  
  public CmsSignature( CredentialBase signer ) {
    this.store = signer;
  }
  

  /**
     sign data with signer store.
   */
  public static byte[] signWithStore( CredentialBase signer
                                      , byte[] dataBytes ) 
    throws CmsException  {
    CmsSignature install = new CmsSignature( signer );
    return install.sign( dataBytes );
  }

  
  /**
     sign data with signer store.
   */
  public static byte[] signDetachedWithStore( CredentialBase signer
                                            , byte[] dataBytes ) 
    throws CmsException  {
    CmsSignature install = new CmsSignature( signer );
    return install.signDetached( dataBytes );
  }

  
  public static byte[] getSignedContent( byte[] signedBytes )
    throws CmsException {
    
    if ( signedBytes == null ) {
      throw new IllegalArgumentException();
    }

    f_2 signedcms = null;
    try {
      signedcms = f_2.l( new e_2( signedBytes ).j() );
    }
    catch ( Exception e ) {
      throw new CmsException(e);
    }
    b0_2 sdata = b0_2.p( signedcms.j() );
    if ( sdata == null ) {
      throw new CmsException( "parse signeddata error" );
    }
    f_2 content = sdata.o();
    if ( !content.k().equals( x4.c_2.V4 ) ) {
      throw new CmsException( "illegal encapture content type " + content.k().m() );
    }
    return  i_2.m(content.j()).o() ;
  }
  
  public static X509Certificate[] getSignerCertificates(  byte[] signedBytes ) 
    throws CmsException {


    if ( signedBytes == null ) {
      throw new IllegalArgumentException();
    }

    f_2 signedcms = null;
    try {
      signedcms = f_2.l( new e_2( signedBytes ).j() );
    }
    catch ( Exception e ) {
      throw new CmsException(e);
    }
    b0_2 sdata = b0_2.p( signedcms.j() );
    if ( sdata == null ) {
      throw new CmsException( "parse signeddata error" );
    }
    return CertificateParser.parseDer(
      			sdata.m().q( 0 ).e().f() );
  }


   public static boolean verify( byte[] signbytes , byte[] original )
     throws CmsException {
     if ( signbytes == null ) {
       throw new IllegalArgumentException();
     }
     
     f_2 signedcms = null;
     try {
       signedcms = f_2.l( new e_2( signbytes ).j() );
     }
     catch ( Exception e ) {
       throw new CmsException(e);
     }
     if ( !signedcms.k().equals( x4.c_2.W4 ) ) {
       throw new CmsException( "illegal content type "
                             + signedcms.k().m() );
     }
     b0_2 sdata = b0_2.p( signedcms.j() );
     if ( sdata == null ) {
       throw new CmsException( "parse signeddata error" );
     }
     
     f_2 content = sdata.o();
     if ( !content.k().equals( x4.c_2.V4 ) ) {
       throw new CmsException( "illegal encapture content type "
                               + content.k().m() );
     }
     i_2 octstr  =  i_2.m(content.j());
     if ( octstr == null ) {
       if ( original == null ) {
         throw new IllegalArgumentException( "no oridata" );
       }
     }
     else {
       if ( original != null ) {
         byte[] tmp = octstr.o();
         if ( tmp .length != original.length ) {
           return false;
         }
         for ( int i = 0 ; i < tmp.length ; i ++ ) {
           if ( tmp[i] != original[i] ) return false;
         }
         original = tmp;
       } 
       else {
         original = octstr.o();
       }
     }
     
     e0_2 signer =  e0_2.n( sdata.q().q( 0 ) );
     if ( sdata.m() == null ||  sdata.m().u() <= 0 ) {
       throw new CmsException( "not find sign cert" );
     }
     
     X509Certificate[] signerCert = CertificateParser.parseDer(
       			sdata.m().q( 0 ).e().f() );

     try {
       return SignatureVerifier.verify( original , signer.m().o()
                                   ,signerCert[0].getPublicKey());
     }
     catch ( Exception e ) {
       throw new CmsException(e);
     }
     

   }

  
  /**
     
     Sign input with the signer store; the content is not embedded.
     
     @param input data to sign .
     @return the signed data.
  */
  public byte[] sign( byte[] input )
    throws CmsException {
 
    
    if ( input == null ) {
      throw new IllegalArgumentException();
    }

    if ( this.store == null || store.getCertificate() == null ) {
      throw new CmsException( "Not find signer store" );
    }
    
    p0_2 hashalgs = new w4.c_2();
    hashalgs.a( new g5.b_2( "1.3.14.3.2.26" ) );

    String keyAlgId;
    {
      
      String keyalg = store.getAlgorithm();
      if ( keyalg.equals( "RSA" )) {
        keyAlgId = "1.2.840.113549.1.1.1" ;
      }
      else if ( keyalg.equals( "DSA" ) ) {
        keyAlgId = "1.2.840.10040.4.1";
      }
      else {
        
        throw new CmsException( "Unknown Key Algorithm " + keyalg );
      }
    }
    

    p0_2 signerCerts = new w4.c_2();
    try {
      signerCerts.a( new e_2( store.getCertificate().getEncoded() ).j() );
    }
    catch ( IOException ex ) {
      // ignore
    }
    catch ( CertificateEncodingException ex ) {
      // ignore
    }

    // make signer info
    byte[] sign;
    try {
          sign = store.sign( input );
    }
    catch ( Exception e ) {
      throw new CmsException( e );
    }
   

    f_2 msgcontent =  new f_2( x4.c_2.V4 , null );
    
    
    l_2 signerInfoId = new l_2(
            PrincipalUtil.parsePrincipal( store.getCertificate().getIssuerDN() )
                                        , store.getCertificate()
                               .getSerialNumber() );
    e0_2 signer = new e0_2(  new d0_2( signerInfoId )
                        , new g5.b_2( "1.3.14.3.2.26" )
                        , null
                        , new g5.b_2( keyAlgId )
                        , new b1_2( sign )
                        , null );
    
    p0_2 signers = new w4.c_2();
    signers.a( signer );

    f_2 signdata = new f_2(  x4.c_2.W4
                           , new b0_2( new g1_2( hashalgs )
                                       , msgcontent
                                       , new g1_2( signerCerts )
                                       , null 
                                       , new g1_2( signers ) ) );
    
    return signdata.f();

    
   
    
  }


  /**
     Sign input with the signer store; the content is embedded.
   */
  public  byte[] signDetached( byte[] input )
    throws CmsException {
 
    
    if ( input == null ) {
      throw new IllegalArgumentException();
    }

    if ( this.store == null || store.getCertificate() == null ) {
      throw new CmsException( "Not find signer store" );
    }
    
    p0_2 hashalgs = new w4.c_2();
    hashalgs.a( new g5.b_2( "1.3.14.3.2.26" ) );

    String keyAlgId;
    {
      
      String keyalg = store.getAlgorithm();
      if ( keyalg.equals( "RSA" )) {
        keyAlgId = "1.2.840.113549.1.1.1" ;
      }
      else if ( keyalg.equals( "DSA" ) ) {
        keyAlgId = "1.2.840.10040.4.1";
      }
      else {
        
        throw new CmsException( "Unknown Key Algorithm " + keyalg );
      }
    }
    

    p0_2 signerCerts = new w4.c_2();
    try {
      signerCerts.a( new e_2( store.getCertificate().getEncoded() ).j() );
    }
    catch ( IOException ex ) {
      // ignore
    }
    catch ( CertificateEncodingException ex ) {
      // ignore
    }

    // make signer info
    byte[] sign;
    try {
          sign = store.sign( input );
    }
    catch ( Exception e ) {
      throw new CmsException( e );
    }
   

    f_2 msgcontent =  new f_2( x4.c_2.V4 , new b1_2( input ) );
    
    
    l_2 signerInfoId = new l_2(
            PrincipalUtil.parsePrincipal( store.getCertificate().getIssuerDN() )
                                        , store.getCertificate()
                               .getSerialNumber() );
    e0_2 signer = new e0_2(  new d0_2( signerInfoId )
                        , new g5.b_2( "1.3.14.3.2.26" )
                        , null
                        , new g5.b_2( keyAlgId )
                        , new b1_2( sign )
                        , null );
    
    p0_2 signers = new w4.c_2();
    signers.a( signer );

    f_2 signdata = new f_2(  x4.c_2.W4
                           , new b0_2( new g1_2( hashalgs )
                                       , msgcontent
                                       , new g1_2( signerCerts )
                                       , null 
                                       , new g1_2( signers ) ) );
    
    return signdata.f();

    
   
    
  }
  

  
}
