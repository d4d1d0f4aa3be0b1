package alriren.build;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.Unmarshaller;

import java.io.BufferedInputStream;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class.
 *
 */
public final class Util
{
   private static final Logger LOGGER = LoggerFactory.getLogger( Util.class );

   /** Utility */
   private Util() {}

   /**
    * Builds a ui from a schema-valid XML document described by the URL.
    *
    * @param   url  The url to the XML document to parse.
    *
    * @return  The root VisitableUi of the tree of visitable elements.
    *
    * @throws BuildException  if the document cannot be parsed.
    */
   public static VisitableUi loadUI( final URL url ) throws BuildException
   {
      // This value is used only for logging and the error message. It is null when the system
      // property is unset.
      final var jaxbContextFactoryFQCN = System.getProperty( "jakarta.xml.bind.JAXBContextFactory" );
      LOGGER.debug( "JAXB context factory FQN: {}", jaxbContextFactoryFQCN );

      // try-with-resources closes the stream on success and on failure.
      try( final var is = new BufferedInputStream( url.openStream() ) )
      {
         // Create the JAXB context and unmarshall using the appropriate Java content objects.
         final var cl = Util.class.getClassLoader();
         LOGGER.debug( "Build JAXB context backed by ClassLoader: {}", cl );
         // The context is built from this package with this class's loader, so the package's own
         // JAXB types are found.
         final var context = JAXBContext.newInstance( Util.class.getPackage().getName(), cl );
         LOGGER.debug( "JAXB context FQCN: {}", context.getClass().getName() );
         final Unmarshaller unm = context.createUnmarshaller();
         LOGGER.info( "Unmarshaller: {}", unm.getClass().getName() );
         // This property name belongs to the GlassFish JAXB runtime. A runtime that rejects it
         // throws, and the failure is reported as a BuildException.
         unm.setProperty( "org.glassfish.jaxb.core.ObjectFactory", new ObjectFactory() );
         @SuppressWarnings( "unchecked" )
         final var root = ((JAXBElement<VisitableUi>)unm.unmarshal( is ));
         return root.getValue();
      }
      catch( final Exception exc )
      {
         // Every failure, including a bad cast or I/O error, is wrapped with the configured
         // factory name.
         throw new BuildException( "Failed to unmarshall ui with specified context factory: " + jaxbContextFactoryFQCN, exc );
      }
   }
}
