package alriren.build;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for UiType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="UiType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence minOccurs="0">
 *         &lt;choice maxOccurs="unbounded">
 *           &lt;element name="property" type="{http://www.w3.org/2001/XMLSchema}anyType"/>
 *           &lt;element name="action" type="{http://www.w3.org/2001/XMLSchema}anyType"/>
 *           &lt;element name="model" type="{http://www.w3.org/2001/XMLSchema}anyType"/>
 *           &lt;element name="view" type="{http://www.w3.org/2001/XMLSchema}anyType"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="bootstraplookandfeel" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="lookandfeel" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UiType", propOrder = { "content" })
public class UiType
{
   // Property, action, model and view children share one list in document order. The element name
   // selects the class each child becomes.
   @XmlElements({ @XmlElement(name = "property", type = VisitableProperty.class),
                  @XmlElement(name = "action", type = VisitableAction.class),
                  @XmlElement(name = "model", type = VisitableModel.class),
                  @XmlElement(name = "view", type = VisitableView.class) })
   protected List<Object> content;

   // The schema requires this attribute, but this class does not check it for null.
   @XmlAttribute(name = "name", required = true)
   protected String name;

   // The two look-and-feel attributes are optional and stay null when the document omits them.
   @XmlAttribute(name = "bootstraplookandfeel")
   protected String bootstraplookandfeel;

   @XmlAttribute(name = "lookandfeel")
   protected String lookandfeel;

   /** Gets the content defined in this ui. */
   public List<Object> getContent()
   {
      // The list is created on first access, so callers never get null, even when the document has
      // no children. The live field is returned, so changes to the list change this object.
      if( this.content == null )
         this.content = new ArrayList<>();

      return this.content;
   }

   /** Gets the name of this ui. */
   public String getName()
   {
      return this.name;
   }

   /** Sets the name of this ui. */
   public void setName( final String value )
   {
      this.name = value;
   }

   /** Bootstrap Look and feel to use. */
   public String getBootstraplookandfeel()
   {
      return this.bootstraplookandfeel;
   }

   /** Bootstrap Look and feel to use. */
   public void setBootstraplookandfeel( final String value )
   {
      this.bootstraplookandfeel = value;
   }

   /** Look and feel to use. */
   public String getLookandfeel()
   {
      return this.lookandfeel;
   }

   /** Look and feel to use. */
   public void setLookandfeel( final String value )
   {
      this.lookandfeel = value;
   }
}
