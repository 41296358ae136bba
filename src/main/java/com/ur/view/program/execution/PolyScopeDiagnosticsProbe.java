/*
 * Gathers PolyScope state for flight-recorder reports. write prints the robot serial number,
 * version strings, the current installation and program names, the program state and the latest
 * program indicator label. getFileAttachments collects histogram files from the user's home
 * directory, then the installation, variables, program and script files, and in-memory script and
 * URP bytes. Reads of dashboard and installation state are passed to
 * SwingUtil.invokeAndWaitForAnswer through the two inner callables, and a null answer is only
 * logged, so the report still completes. The indicator label comes from a PolyScopeMonitor that
 * start creates and registers and stop disposes.
 */
package com.ur.view.program.execution;

import com.google.common.net.MediaType;
import com.ur.disk.Directories;
import com.ur.log.logentry.robotmessage.LabelInfo;
import com.ur.polyscope.flightrecorder.FlightRecorderProbe;
import com.ur.polyscope.flightrecorder.FlightRecorderTriggerType;
import com.ur.polyscope.flightrecorder.attachment.AttachmentCollector;
import com.ur.polyscope.flightrecorder.attachment.FlightRecorderAttachment;
import com.ur.polyscope.flightrecorder.attachment.FlightRecorderAttachmentFactory;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.PersistanceMetaData;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentification;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.version.urversion.URVersionProvider;
import com.ur.swing.SwingUtil;
import com.ur.util.logging.Log;

import gui.installation.RobotInstallationLookupService;
import gui.polyscope.DashBoard;
import gui.program.ProgramRootNode;
import gui.program.ProgramRootNodeSave;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Provider;

public class PolyScopeDiagnosticsProbe implements FlightRecorderProbe
{
   // TYPES
   private class GetAttachmentsCallable implements Callable<List<FlightRecorderAttachment>>
   {
      @Override
      public List<FlightRecorderAttachment> call()
      {
         final AttachmentCollector collector = new AttachmentCollector(attachmentFactory);

         String installationName = getCurrentInstallationName();
         if (installationName != null)
         {
            // Both files share the base name from the installation's persistence metadata: the
            // installation is attached as GZIP and the variables file as UTF-8 text.
            collector.collect(new File(Directories.programs(), installationName + ".installation"), Integer.MAX_VALUE,
               MediaType.GZIP.toString());
            collector.collect(new File(Directories.programs(), installationName + ".variables"), Integer.MAX_VALUE,
               MediaType.PLAIN_TEXT_UTF_8.toString());
         }

         String programName = getProgramNameOrNull();
         if (programName != null)
         {
            collector.collect(new File(Directories.programs(), getProgramNameOrNull() + ".urp"), Integer.MAX_VALUE, MediaType.GZIP.toString());
            collector.collect(new File(Directories.programs(), getProgramNameOrNull() + ".script"), Integer.MAX_VALUE, MediaType.PLAIN_TEXT_UTF_8
               .toString());
         }

         final String script = getProgramScriptOrNull();
         // An empty script is skipped as well as a null one; null means no program is loaded or
         // generation threw.
         if (script != null && !script.isEmpty())
         {
            collector.collect(attachmentFactory.getByteArrayAttachment(script.getBytes(), "polyscope.in.memory.program.script", MediaType.PLAIN_TEXT_UTF_8
               .toString()));
         }

         final byte[] bytes = getProgramURPOrNull();
         // Null means no program is loaded or saving threw; a successful save is attached as GZIP
         // under a fixed in-memory name.
         if (bytes != null)
         {
            collector.collect(attachmentFactory.getByteArrayAttachment(bytes, "polyscope.in.memory.program.urp", MediaType.GZIP.toString()));
         }

         return collector.asList();
      }
   }

   /**
    * Produces the text block of version lines, followed by the installation name, program name and
    * program state, each ending in a newline. A missing name prints as "null" through string
    * concatenation.
    */
   private class GetInformationCallable implements Callable<String>
   {
      @Override
      public String call()
      {
         return getVersions() + "Current Installation Name: " + getCurrentInstallationName() + "\n" + "Current Program Name: " + getProgramNameOrNull() + "\n"
            + "Current Program State: " + DashBoard.getProgramState() + "\n";
      }

      private String getVersions()
      {
         return "Version: " + urVersionProvider.getMarketingVersion() + "\n" + "Build date: " + urVersionProvider.getBuildDate() + "\n" + "Baseline: " + urVersionProvider.getBaselineVersion() + "\n" + "Polyscope: "
               + urVersionProvider.getPolyscopeVersion() + "\n" + "Controller: " + urVersionProvider.getControllerVersion() + "\n" + "Firmware: "
            + urVersionProvider.getFirmwareVersion() + "\n" + "Platform: " + urVersionProvider.getPlatformVersion() + "\n";
      }
   }

   /**
    * Read once when the class loads; the histogram files are looked up directly in this directory.
    */
   private static final String HOME = System.getProperty("user.home");

   private final URVersionProvider urVersionProvider;
   private final RobotInstallationLookupService installationLookup;
   private final FlightRecorderAttachmentFactory attachmentFactory;
   private final Provider<RobotIdentification> robotIdentificationProvider;
   /**
    * Null until start runs, so a report written before then prints a null indicator label. After
    * stop the disposed monitor stays here, and later reports print the last label it received.
    */
   private PolyScopeMonitor monitor = null;
   
   @Inject
   public PolyScopeDiagnosticsProbe(final URVersionProvider urVersionProvider, final RobotInstallationLookupService installationLookup,
      final FlightRecorderAttachmentFactory attachmentFactory, final Provider<RobotIdentification> robotIdentificationProvider)
   {
      this.urVersionProvider = urVersionProvider;
      this.installationLookup = installationLookup;
      this.attachmentFactory = attachmentFactory;
      this.robotIdentificationProvider = robotIdentificationProvider;
   }

   @Override
   public String getName()
   {
      return "PolyScope Probe";
   }

   /**
    * The serial number comes first and falls back to "Not available" when the provider gives null.
    * If the callable's answer is null, the information block is left out and only an error is
    * logged. The program indicator line is always written last.
    */
   @Override
   public void write(final PrintStream out)
   {
      final RobotIdentification robotIdentification = robotIdentificationProvider.get();
      out.print("Serial number: ");
      if (robotIdentification != null)
      {
         out.println(robotIdentification.getSerialNumber().getSerialNumber());
      }
      else
      {
         out.println("Not available");
      }

      final String data = SwingUtil.<String> invokeAndWaitForAnswer(new GetInformationCallable());
      if (data != null)
      {
         out.print(data);
      }
      else
      {
         Log.error("Some information is missing");
      }

      writeProgramIndicator(out);
      
   }

   /**
    * The histogram files are collected first, with the two-argument collect, and the callable's
    * program attachments are appended after them. If that answer is null, the returned list holds
    * only the histogram files.
    */
   @Override
   public List<FlightRecorderAttachment> getFileAttachments()
   {
      final AttachmentCollector collector = new AttachmentCollector(attachmentFactory);
      collector.collect(new File(HOME, "histogram.dat"), MediaType.PLAIN_TEXT_UTF_8.toString());
      collector.collect(new File(HOME, "histogram.properties"), MediaType.PLAIN_TEXT_UTF_8.toString());
      
      final List<FlightRecorderAttachment> attachments = SwingUtil.<List<FlightRecorderAttachment>> invokeAndWaitForAnswer(new GetAttachmentsCallable());
      if (attachments != null)
      {
         collector.collectAll(attachments);
      }
      else
      {
         Log.error("Filed while collecting attachment files");
      }

      return collector.asList();
   }

   private void writeProgramIndicator(PrintStream out)
   {
      // Guards against the monitor not existing yet, because write can run before start.
      LabelInfo label = monitor != null ? monitor.getLatestProgramIndicatorLabel() : null;

      out.println("Latest Program Indicator: " + label);
   }
   

   /**
    * Calling stop first unregisters the previous monitor's listener, so a repeated start does not
    * leave two listeners storing labels.
    */
   @Override
   public void start()
   {
      stop();
      monitor = new PolyScopeMonitor();
      monitor.init();
   }

   @Override
   public void stop()
   {
      if (monitor != null)
      {            
         monitor.dispose();
      }
   }

   @Override
   public Set<FlightRecorderTriggerType> getApplicableReportTypes()
   {
      // The probe contributes to reports of every trigger type.
      return EnumSet.allOf(FlightRecorderTriggerType.class);
   }

   /**
    * Returns null when no installation is loaded. Otherwise it returns the file name from the
    * installation's PersistanceMetaData, which serves as the base name for the .installation and
    * .variables attachments.
    */
   private String getCurrentInstallationName()
   {
      final Installation installation = installationLookup.getInstallation();

      if (installation == null)
         return null;

      return ((PersistanceMetaData) installation.getMetaData(PersistanceMetaData.class)).fileName();

   }

   private String getProgramNameOrNull()
   {
      final ProgramRootNode programRoot = DashBoard.getProgram();

      return programRoot == null ? null : programRoot.getName();

   }

   /**
    * Generates script text from the current program, using the current installation, into a fresh
    * ScriptWriter. Any exception is logged and turned into null, so a generation failure does not
    * abort attachment collection.
    */
   private String getProgramScriptOrNull()
   {
      try
      {
         final ProgramRootNode node = DashBoard.getProgram();
         if (node == null)
            return null;

         final ScriptWriter writer = new ScriptWriter();
         node.generateScriptCodeWithCurrentInstallation(writer);

         return writer.toString();

      }
      catch (Exception x)
      {
         Log.error("Caught unexpected exception during script generation", x);
         return null;
      }

   }

   /**
    * Serializes the current program as URP into a memory buffer through ProgramRootNodeSave, and
    * turns failures into null the same way as script generation.
    */
   private byte[] getProgramURPOrNull()
   {
      try
      {

         final ProgramRootNode node = DashBoard.getProgram();
         if (node == null)
            return null;

         final ByteArrayOutputStream os = new ByteArrayOutputStream();
         ProgramRootNodeSave.saveURPToStream(node, os);
         return os.toByteArray();

      }
      catch (Exception x)
      {
         Log.error("Caught unexpected exception during urp generation", x);
         return null;
      }

   }

}
